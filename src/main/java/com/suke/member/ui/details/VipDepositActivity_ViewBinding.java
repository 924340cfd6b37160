/*
 * Binds the seven views of VipDepositActivity to its fields and clears them again. The constructor
 * looks up each id under source and casts the view to the field's type.
 * Utils.findRequiredViewAsType throws when a view is missing or of another type, so the layout
 * must contain all seven. unbind nulls the same fields and the target, so a second unbind throws.
 */
package com.suke.member.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.common.widget.CommonTitlebar;
import com.suke.member.R;

public class VipDepositActivity_ViewBinding implements Unbinder {
  public VipDepositActivity target;

  @UiThread
  public VipDepositActivity_ViewBinding(VipDepositActivity target, View source) {
    this.target = target;

    // The error text names the field, so a failed lookup shows which binding broke.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.tvSaleMan = Utils.findRequiredViewAsType(source, R.id.tv_sale_man, "field 'tvSaleMan'", TextView.class);
    target.etRemarkVip = Utils.findRequiredViewAsType(source, R.id.et_remark_vip, "field 'etRemarkVip'", EditText.class);
    target.stvCommit = Utils.findRequiredViewAsType(source, R.id.stvCommit, "field 'stvCommit'", SuperButton.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total_deposit, "field 'etTotal'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.btnGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.titlebar = null;
    target.tvSaleMan = null;
    target.etRemarkVip = null;
    target.stvCommit = null;
    target.etTotal = null;
    target.layoutContent = null;
    target.btnGroup = null;
  }
}
