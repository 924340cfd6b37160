/*
 * Binds scanImageView's click to a listener built with this binding and the activity; the lookup
 * description names bindShop. unbind detaches that listener and clears the target, and a second
 * call throws IllegalStateException.
 */
package com.suke.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.R;

import modules.app.ui.account.BindShopClickListener;

public class ScanLoginActivity_ViewBinding implements Unbinder {

    public ScanLoginActivity target;
    public View scanView;

    @UiThread
    public ScanLoginActivity_ViewBinding(ScanLoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.scanImageView, "method 'bindShop'");
        scanView = view;
        view.setOnClickListener(new BindShopClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Removing the listener stops the view from holding references back to the binding and the
        // activity.
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
