/*
 * Connects DiscountEditActivity to its layout. The constructor looks up the title bar, switch and
 * discount field by id, stores them in the activity, and wires the OK button to an
 * OkClickListener; unbind releases all of them.
 */
package com.suke.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.common.widget.CommonTitlebar;
import com.common.widget.SuperEditText;
import com.suke.product.R;

import app.module.product.ui.OkClickListener;

public class DiscountEditActivity_ViewBinding implements Unbinder {
    public DiscountEditActivity target;

    public View okButton;

    @UiThread
    public DiscountEditActivity_ViewBinding(DiscountEditActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.stvNoDiscountSwitch = Utils.findRequiredViewAsType(source, R.id.stv_no_discount_switch, "field 'stvNoDiscountSwitch'", SuperTextView.class);
        target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", SuperEditText.class);
        // The description string names okClick in the error raised if the button is missing from
        // the layout.
        okButton = Utils.findRequiredView(source, R.id.btn_ok, "method 'okClick'");
        okButton.setOnClickListener(new OkClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountEditActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.titlebar = null;
        target.stvNoDiscountSwitch = null;
        target.etDiscount = null;

        okButton.setOnClickListener(null);
        okButton = null;
    }
}
