/*
 * Butter Knife binding for ModifyCartGoodsDiscountActivity. The constructor assigns the title bar,
 * both total views and the discount input to the activity. It then finds the OK button and
 * attaches a ModifyCartGoodsDiscountSaveListener built from this binding and the activity. unbind
 * nulls the four fields, detaches the listener and keeps the button reference only until then.
 */
package com.suke.ui.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.common.widget.CommonTitlebar;
import com.common.widget.SuperEditText;
import com.suke.R;

import modules.business.ui.listener.ModifyCartGoodsDiscountSaveListener;

public class ModifyCartGoodsDiscountActivity_ViewBinding implements Unbinder {
  public ModifyCartGoodsDiscountActivity target;

  public View okView;

  @UiThread
  public ModifyCartGoodsDiscountActivity_ViewBinding(final ModifyCartGoodsDiscountActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.stvTotalPrice = Utils.findRequiredViewAsType(source, R.id.stvTotalPrice, "field 'stvTotalPrice'", SuperTextView.class);
    target.stvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.stvDiscountPrice, "field 'stvDiscountPrice'", SuperTextView.class);
    target.tvDiscValue = Utils.findRequiredViewAsType(source, R.id.tvDiscValue, "field 'tvDiscValue'", SuperEditText.class);
    View view;
    // The description mentions both a field and the save method and is used only in the error
    // thrown if btnOk is missing.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'save'");
    // The cast result is discarded. The call only checks that btnOk is a Button and throws if it
    // is not.
    Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    // The activity has no field for the button, so the binding keeps it in order to remove the
    // listener in unbind.
    okView = view;
    view.setOnClickListener(new ModifyCartGoodsDiscountSaveListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCartGoodsDiscountActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the bindings
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.stvTotalPrice = null;
    target.stvDiscountPrice = null;
    target.tvDiscValue = null;

    // The listener is cleared before the reference is dropped, so the button no longer calls back
    // into the activity once unbind has run.
    okView.setOnClickListener(null);
    okView = null;
  }
}
