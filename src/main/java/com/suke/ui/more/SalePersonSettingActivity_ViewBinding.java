/*
 * Binds SalePersonSettingActivity's titlebar and three info rows by id, and routes the sign-out,
 * user protocol and user policy clicks through their listener classes. Each clickable view is kept
 * in its own field so unbind can remove its listener. unbind nulls the activity fields and the
 * kept views, and may run only once.
 */
package com.suke.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.common.widget.CommonTitlebar;
import com.suke.R;

import app.main.ui.more.LoginOutClickListener;
import app.main.ui.more.PolicyClickListener;
import app.main.ui.more.ProtocolClickListener;

public class SalePersonSettingActivity_ViewBinding implements Unbinder {
    public SalePersonSettingActivity target;

    public View viewLoginOut;
    public View viewUserProtocol;
    public View viewUserPolicy;

    @UiThread
    public SalePersonSettingActivity_ViewBinding(SalePersonSettingActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.stvSalesName = Utils.findRequiredViewAsType(source, R.id.stv_sales_name, "field 'stvSalesName'", SuperTextView.class);
        target.stvJobsName = Utils.findRequiredViewAsType(source, R.id.stv_jobs_name, "field 'stvJobsName'", SuperTextView.class);
        target.stvCompany = Utils.findRequiredViewAsType(source, R.id.stv_company, "field 'stvCompany'", SuperTextView.class);

        View view;
        // castView enforces that stv_login_out is a SuperButton, while only the plain View is
        // stored.
        view = Utils.findRequiredView(source, R.id.stv_login_out, "field 'stvLoginOut' and method 'onStvLoginOutClicked'");
        Utils.castView(view, R.id.stv_login_out, "field 'stvLoginOut'", SuperButton.class);
        viewLoginOut = view;
        view.setOnClickListener(new LoginOutClickListener(this, target));

        // The protocol and policy texts are bound for clicks only and are never assigned to
        // activity fields.
        view = Utils.findRequiredView(source, R.id.tv_look_user_protocol, "method 'onLookUserProtocol'");
        viewUserProtocol = view;
        view.setOnClickListener(new ProtocolClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_look_user_policy, "method 'onLookUserPolicy'");
        viewUserPolicy = view;
        view.setOnClickListener(new PolicyClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SalePersonSettingActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.stvSalesName = null;
        target.stvJobsName = null;
        target.stvCompany = null;

        // All three listeners are removed, so none of the kept views keeps a route back to the
        // activity.
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
        viewUserProtocol.setOnClickListener(null);
        viewUserProtocol = null;
        viewUserPolicy.setOnClickListener(null);
        viewUserPolicy = null;
    }
}
