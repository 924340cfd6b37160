/*
 * Butter Knife binding that assigns the activity's title bar and scanner view from the layout and
 * nulls both in unbind, which throws if called twice.
 */
package com.suke.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.common.widget.CommonTitlebar;
import com.suke.R;

public class ScanActivity_ViewBinding implements Unbinder {

  public ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'",
        CommonTitlebar.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.mZBarView, "field 'mZBarView'",
        ZBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    this.target = null;

    target.titlebar = null;
    target.mZBarView = null;
  }
}
