/*
 * Binds the reset-password layout to ResetPasswordActivity. The constructor looks up each required
 * view in source, stores it in the activity's public field, and attaches click listeners to the
 * four clickable views. Each listener is built with both this binding and the target, and its
 * lookup description names the activity method it belongs to. The binding keeps its own references
 * to those clicked views so unbind can detach the listeners later. unbind clears both the
 * activity's fields and its own, and it may run only once.
 */
package com.suke.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

import modules.app.ui.account.ShowNewPwdAgainClickListener;
import modules.app.ui.account.ShowNewPwdClickListener;
import modules.app.ui.account.SendCodeClickListener2;
import modules.app.ui.account.SubmitClickListener2;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; a null value marks the binding as already cleared.
     */
    public ResetPasswordActivity target;

    /**
     * These four references exist only so unbind can remove the listeners it installed.
     */
    public View sendCodeView;
    public View newPwdVisibleView;
    public View newPwdAgainVisibleView;
    public View submitView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing or has the
        // wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitlebar.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
        target.etTelCode = Utils.findRequiredViewAsType(source, R.id.et_tel_code, "field 'etTelCode'", EditText.class);
        // A single lookup serves as both the field value and the click target, so the cast reuses
        // the view that was found.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onSendCodeClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new SendCodeClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.iv_new_pwd_visible, "field 'ivNewPwdVisible' and method 'onVisibleNewPwdClick'");
        target.ivNewPwdVisible = Utils.castView(view, R.id.iv_new_pwd_visible, "field 'ivNewPwdVisible'", ImageView.class);
        newPwdVisibleView = view;
        view.setOnClickListener(new ShowNewPwdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_new_pwd_again_visible, "field 'ivNewPwdAgainVisible' and method 'onVisibleNewPwdAgainClick'");
        target.ivNewPwdAgainVisible = Utils.castView(view, R.id.iv_new_pwd_again_visible, "field 'ivNewPwdAgainVisible'", ImageView.class);
        newPwdAgainVisibleView = view;
        view.setOnClickListener(new ShowNewPwdAgainClickListener(this, target));
        // The submit button is not stored on the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
        submitView = view;
        view.setOnClickListener(new SubmitClickListener2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind call fails here rather than dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled; the local copy is used for the rest of
        // the method.
        this.target = null;

        target.titleBar = null;
        target.etPhoneNumber = null;
        target.etNewPwd = null;
        target.etNewPwdAgain = null;
        target.etTelCode = null;
        target.tvSendCode = null;
        target.ivNewPwdVisible = null;
        target.ivNewPwdAgainVisible = null;

        // Removing the listeners stops the views from keeping references to the binding and the
        // activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        newPwdVisibleView.setOnClickListener(null);
        newPwdVisibleView = null;
        newPwdAgainVisibleView.setOnClickListener(null);
        newPwdAgainVisibleView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
