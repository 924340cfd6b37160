/*
 * Butter Knife binding for the manual-entry fragment. It fills the fragment's view fields from the
 * layout, attaches a click listener to the find-stock button, and undoes both in unbind. The
 * listener is built with this binding and the target fragment. The button view is kept in
 * findStockView so unbind can detach it.
 */
package com.suke.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.suke.R;

import app.main.ui.listener.FindStockClickListener;

public class GoodsScanFragment_ViewBinding implements Unbinder {

  public GoodsScanFragment target;

  /**
   * Kept only so unbind can remove the listener; it is non-null from construction until unbind.
   */
  public View findStockView;

  @UiThread
  public GoodsScanFragment_ViewBinding(final GoodsScanFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'",
        ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.stvCode = Utils.findRequiredViewAsType(source, R.id.stv_code, "field 'stvCode'", SuperTextView.class);
    target.stvName = Utils.findRequiredViewAsType(source, R.id.stv_name, "field 'stvName'", SuperTextView.class);
    target.stvDest = Utils.findRequiredViewAsType(source, R.id.stv_dest, "field 'stvDest'", SuperTextView.class);
    target.stvPrice = Utils.findRequiredViewAsType(source, R.id.stv_price, "field 'stvPrice'", SuperTextView.class);
    target.stvRemark = Utils.findRequiredViewAsType(source, R.id.stv_remark, "field 'stvRemark'", SuperTextView.class);
    target.stvSwitch = Utils.findRequiredViewAsType(source, R.id.stv_switch, "field 'stvSwitch'", SuperTextView.class);
    View view;
    // Looked up as a plain View because only its click listener is needed. The lookup fails at
    // bind time if the layout has no such button.
    view = Utils.findRequiredView(source, R.id.btn_find_stock, "method 'onFindStock'");
    findStockView = view;
    view.setOnClickListener(new FindStockClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsScanFragment target = this.target;
    // A second unbind throws here before reaching the listener line, which would otherwise
    // dereference a null findStockView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvNum = null;
    target.etCode = null;
    target.stvCode = null;
    target.stvName = null;
    target.stvDest = null;
    target.stvPrice = null;
    target.stvRemark = null;
    target.stvSwitch = null;

    findStockView.setOnClickListener(null);
    findStockView = null;
  }
}
