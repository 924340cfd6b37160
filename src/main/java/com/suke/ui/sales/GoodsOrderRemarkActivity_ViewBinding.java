/*
 * Butter Knife binding for GoodsOrderRemarkActivity. It looks up the remark field and the title
 * bar in source and assigns them to the activity. unbind clears both fields and throws if called a
 * second time.
 */
package com.suke.ui.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

public class GoodsOrderRemarkActivity_ViewBinding implements Unbinder {
  public GoodsOrderRemarkActivity target;

  @UiThread
  public GoodsOrderRemarkActivity_ViewBinding(GoodsOrderRemarkActivity target, View source) {
    this.target = target;

    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The layout id here is titleBar with a capital B, matching the activity's @BindView.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titlebar'", CommonTitlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderRemarkActivity target = this.target;
    // Guards against unbinding twice; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.titlebar = null;
  }
}
