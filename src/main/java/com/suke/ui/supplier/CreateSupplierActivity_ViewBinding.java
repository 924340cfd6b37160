/*
 * Wires CreateSupplierActivity's annotated fields to views found in the given root and attaches a
 * click listener to the save button. It keeps that button so unbind can detach the listener. The
 * constructor must run before the activity touches any of these fields, and unbind may run only
 * once: a second call finds activity null and throws.
 */
package com.suke.ui.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.SuperEditText;
import com.suke.R;

import base.app.ui.supplier.CreateSupplierClickListener;

public class CreateSupplierActivity_ViewBinding implements Unbinder {
  public CreateSupplierActivity activity;

  public View saveView;

  @UiThread
  public CreateSupplierActivity_ViewBinding(final CreateSupplierActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws if no view has that id or the view has another type, and it
    // names the field in the message.
    activity.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", SuperEditText.class);
    activity.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", SuperEditText.class);
    activity.etArrears = Utils.findRequiredViewAsType(source, R.id.et_arrears, "field 'etArrears'", SuperEditText.class);
    activity.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    activity.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The description string is used only in the error raised when btn_save is missing.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveSupplier'");
    saveView = view;
    view.setOnClickListener(new CreateSupplierClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSupplierActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titlebar = null;
    target.etName = null;
    target.etTel = null;
    target.etArrears = null;
    target.etAddress = null;
    target.etRemark = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
