/*
 * Provides the password-reset form: phone number, SMS code, and the new password entered twice,
 * each with its own show/hide toggle. Sending a code and submitting both validate the input
 * locally. They then call onRequestStart on the presenter's view and invoke the presenter's model
 * directly, passing callback objects built with the presenter. Results return through the
 * ResetPasswordView methods. codeTimer is shared by onSendCodeResult, cancelCountDown, onDestroy
 * and the static cancelTimerOf. A successful reset hands the new password back to the caller and
 * closes the screen.
 */
package com.suke.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;

import modules.app.mvp.contract.ResetPasswordPresenter;
import modules.app.mvp.contract.ResetPasswordView;
import modules.app.mvp.presenter.ResetPasswordCallback;
import modules.app.mvp.presenter.ResetPasswordPresenterImpl;
import modules.app.mvp.presenter.SendCodeCallback2;
import modules.app.ui.account.CodeCountDownTimer2;
import app.common.utils.PhoneUtils;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends DSActivity<ResetPasswordView, ResetPasswordPresenter> implements ResetPasswordView {

    /**
     * The bound fields are public because ResetPasswordActivity_ViewBinding assigns them directly
     * and clears them in unbind.
     */
    @BindView(R.id.titleBar)
    public CommonTitlebar titleBar;
    @BindView(R.id.et_phone_number)
    public EditText etPhoneNumber;
    @BindView(R.id.et_new_pwd)
    public EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    public EditText etNewPwdAgain;

    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.et_tel_code)
    public EditText etTelCode;
    @BindView(R.id.iv_new_pwd_visible)
    public ImageView ivNewPwdVisible;
    @BindView(R.id.iv_new_pwd_again_visible)
    public ImageView ivNewPwdAgainVisible;

    /**
     * Null whenever no countdown is running; onSendCodeResult relies on this to avoid starting a
     * second timer.
     */
    public CountDownTimer codeTimer;
    /**
     * 60 × 1000 = 60 000 ms in total, and the timer is created with a 1000 ms interval, so it
     * ticks about 60 times.
     */
    public int countdownMillis = 60 * 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenterImpl();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setBackViewOnClickListener(v -> ResetPasswordActivity.this.finish());

        // Both fields start masked, which matches the unselected state of the eye icons that the
        // toggle handlers read.
        setPasswordVisible(etNewPwd, false);
        setPasswordVisible(etNewPwdAgain, false);
    }

    /**
     * 点击了“发送验证码”按钮
     */
    @OnClick(R.id.tv_send_code)
    public void onSendCodeClick() {
        String phone = etPhoneNumber.getText().toString();
        boolean validPhone = PhoneUtils.isPhoneNumber(phone);
        if (!validPhone) {
            showToast("手机号码不正确");
            return;
        }
        // The cast depends on createPresenter returning ResetPasswordPresenterImpl; the direct
        // model access bypasses the presenter interface.
        ResetPasswordPresenterImpl presenterImpl = (ResetPasswordPresenterImpl) presenter;
        // In this activity onRequestStart shows the loading dialog before the asynchronous send
        // begins.
        presenterImpl.getView().onRequestStart();
        presenterImpl.model.sendCode(phone, new SendCodeCallback2(presenterImpl));
    }

    @Override
    public void showMessage(String result) {
        showToast(result);
    }

    @Override
    public void onSendCodeResult(boolean success, String msg) {
        if (success) {
            // Only one countdown runs at a time. A second successful send while a timer is active
            // does not restart it.
            if (codeTimer == null) {
                codeTimer = new CodeCountDownTimer2(this, countdownMillis, 1000L);
                codeTimer.start();
            }
        } else {
            showToast(msg);
            // On failure any running countdown is stopped and codeTimer is reset to null, so the
            // next successful send can start a fresh timer.
            cancelCountDown();
        }
    }

    /**
     * 点击了“重置密码”按钮
     */
    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        String phone = etPhoneNumber.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String newPwdAgain = etNewPwdAgain.getText().toString();
        String telCode = etTelCode.getText().toString();

        // Checks run in this order: phone, code, emptiness, length, match. The first failure shows
        // its toast and returns, so only one message appears per tap.
        boolean validPhone = PhoneUtils.isPhoneNumber(phone);
        if (!validPhone) {
            showToast("手机号码不正确");
            return;
        }

        if (TextUtils.isEmpty(telCode)) {
            showToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
            showToast("请输入密码");
            return;
        }
        // Each entry must have at least 6 characters; for example, "abc12" (5) is rejected here
        // before the two entries are compared.
        if (newPwd.length() < 6 || newPwdAgain.length() < 6) {
            showToast("密码至少设置6位");
            return;
        }
        // The length comparison short-circuits the check; TextUtils.equals decides the result for
        // two strings of equal length.
        boolean isSame = newPwd.length() == newPwdAgain.length()
                && TextUtils.equals(newPwd, newPwdAgain);
        if (!isSame) {
            showToast("两次密码不一致");
            return;
        }
        ResetPasswordPresenterImpl presenterImpl = (ResetPasswordPresenterImpl) presenter;
        presenterImpl.getView().onRequestStart();
        // The new password is passed both to the model and to ResetPasswordCallback.
        presenterImpl.model.resetPassword(phone, newPwd, telCode, new ResetPasswordCallback(presenterImpl, newPwd));
    }

    @Override
    public void onRequestStart() {
        showLoading();
    }

    @Override
    public void onRequestEnd() {
        dismissDialog();
    }

    @Override
    public void onResetSuccess(String password) {
        // The caller reads the new password from the "password" extra along with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_new_pwd_visible)
    public void onVisibleNewPwdClick() {
        // The icon's selected state records visibility. Each tap flips it and applies the matching
        // transformation to the field.
        boolean isVisible = ivNewPwdVisible.isSelected();
        ivNewPwdVisible.setSelected(!isVisible);
        setPasswordVisible(etNewPwd, !isVisible);
    }

    @OnClick(R.id.iv_new_pwd_again_visible)
    public void onVisibleNewPwdAgainClick() {
        boolean isVisible = ivNewPwdAgainVisible.isSelected();
        ivNewPwdAgainVisible.setSelected(!isVisible);
        setPasswordVisible(etNewPwdAgain, !isVisible);
    }

    /**
     * HideReturnsTransformationMethod shows the text as typed, and PasswordTransformationMethod
     * masks it.
     */
    public final void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            // 显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 掩藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped before the activity is torn down so it does not keep ticking
        // after the screen is gone.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * 供外部类调用，停止验证码倒计时
     */
    public static void cancelTimerOf(ResetPasswordActivity activity) {
        activity.cancelCountDown();
    }

    /**
     * Does nothing when no timer exists, so it can be called repeatedly, including from both
     * onSendCodeResult and onDestroy.
     */
    public final void cancelCountDown() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

}
