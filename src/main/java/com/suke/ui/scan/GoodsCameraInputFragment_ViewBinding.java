/*
 * Butter Knife binding that fills the camera fragment's view fields from the inflated layout and
 * empties them again. The constructor looks up each required id and casts it to the field's type,
 * failing at bind time if the layout lacks one. unbind nulls the same fields and can run only
 * once.
 */
package com.suke.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.allen.library.SuperTextView;
import com.suke.R;

public class GoodsCameraInputFragment_ViewBinding implements Unbinder {

  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  public GoodsCameraInputFragment target;

  @UiThread
  public GoodsCameraInputFragment_ViewBinding(GoodsCameraInputFragment target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.mZBarView, "field 'mZBarView'",
        ZBarView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'",
        ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.stvCode = Utils.findRequiredViewAsType(source, R.id.stv_code, "field 'stvCode'", SuperTextView.class);
    target.stvName = Utils.findRequiredViewAsType(source, R.id.stv_name, "field 'stvName'", SuperTextView.class);
    target.stvDest = Utils.findRequiredViewAsType(source, R.id.stv_dest, "field 'stvDest'", SuperTextView.class);
    target.stvPrice = Utils.findRequiredViewAsType(source, R.id.stv_price, "field 'stvPrice'", SuperTextView.class);
    target.stvRemark = Utils.findRequiredViewAsType(source, R.id.stv_remark, "field 'stvRemark'", SuperTextView.class);
    target.stvSwitch = Utils.findRequiredViewAsType(source, R.id.stv_switch, "field 'stvSwitch'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCameraInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mZBarView makes the fragment's null checks skip all scanner calls after unbinding.
    target.mZBarView = null;
    target.ivImage = null;
    target.tvNum = null;
    target.stvCode = null;
    target.stvName = null;
    target.stvDest = null;
    target.stvPrice = null;
    target.stvRemark = null;
    target.stvSwitch = null;
  }
}
