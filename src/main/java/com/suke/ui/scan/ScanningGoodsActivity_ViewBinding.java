/*
 * Looks up the activity's three views by id inside the given source view and assigns them to its
 * fields, and unbind clears them again. findRequiredViewAsType fails if an id is missing or has
 * the wrong view type, and uses the quoted field name in its error message.
 */
package com.suke.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.suke.R;

public class ScanningGoodsActivity_ViewBinding implements Unbinder {
  public ScanningGoodsActivity target;

  @UiThread
  public ScanningGoodsActivity_ViewBinding(ScanningGoodsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind can run only once. The target is set to null before the fields are cleared, so a
    // second call throws IllegalStateException.
    ScanningGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.viewPager = null;
    target.tabSegment = null;
  }
}
