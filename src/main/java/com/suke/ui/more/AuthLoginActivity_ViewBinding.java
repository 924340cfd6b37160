/*
 * Binds AuthLoginActivity's views by id and routes the tv_confirm and tv_cancel clicks through
 * ConfirmClickListener and CancelClickListener. The constructor fills the activity's titlebar,
 * mZBarView and confirmView fields and keeps both clickable views so unbind can detach their
 * listeners. unbind may run only once.
 */
package com.suke.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.common.widget.CommonTitlebar;
import com.suke.R;

import app.main.ui.more.CancelClickListener;
import app.main.ui.more.ConfirmClickListener;

public class AuthLoginActivity_ViewBinding implements Unbinder {
    public AuthLoginActivity target;

    public View viewConfirm;
    public View viewCancel;

    @UiThread
    public AuthLoginActivity_ViewBinding(AuthLoginActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.mZBarView = Utils.findRequiredViewAsType(source, R.id.mZBarView, "field 'mZBarView'", ZBarView.class);
        // confirmView is bound as a plain View, since only its visibility is changed.
        target.confirmView = Utils.findRequiredView(source, R.id.confirm_view, "field 'confirmView'");

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        viewConfirm = view;
        view.setOnClickListener(new ConfirmClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        viewCancel = view;
        view.setOnClickListener(new CancelClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthLoginActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.mZBarView = null;
        target.confirmView = null;

        // The listeners are removed so the kept views no longer reference the activity through
        // them.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
