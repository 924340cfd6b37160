/*
 * Lets the user pick a first password for the phone number passed in the intent under "phoneNum".
 * Both fields start masked, and each eye icon toggles its own field. onSubmitClick checks the two
 * entries before sending the phone number and new password to InviterService.setPassword. The
 * reply goes to a SetPasswordObserver holding a SetPasswordAction built on this activity.
 */
package com.suke.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;

import app.framework.http.ApiManager;
import app.main.api.InviterService;
import app.main.mvp.model.ScanLoginModel;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.shop.login.model.SetPasswordObserver;
import app.shop.ui.account.SetPasswordAction;

import retrofit2.Call;

public class PasswordSetActivity extends DSActivity {

    @BindView(R.id.title_bar)
    public CommonTitlebar titleBar;
    @BindView(R.id.et_newPwd)
    public EditText etNewPwd;
    @BindView(R.id.et_newPwdAgain)
    public EditText etNewPwdAgain;
    @BindView(R.id.iv_newPwdVisible)
    public ImageView ivNewPwdVisible;
    @BindView(R.id.iv_newPwdAgainVisible)
    public ImageView ivNewPwdAgainVisible;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setBackViewOnClickListener(view -> finish());
        // Requires the starting intent to carry extras; LoginActivity puts the typed phone number
        // under this key.
        phoneNum = getIntent().getExtras().getString("phoneNum");
        setPasswordVisible(etNewPwd, false);
        setPasswordVisible(etNewPwdAgain, false);
    }

    public String phoneNum;

    /**
     * No presenter is used; onSubmitClick makes the request directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        String newPwd = etNewPwd.getText().toString();
        String newPwdAgain = etNewPwdAgain.getText().toString();
        // Checks stop at the first failure: empty, then shorter than 6, then mismatch. Example:
        // "abc123" and "abc124" pass the first two checks and fail the comparison.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
            showToast("请输入密码");
            return;
        }
        if (newPwd.length() < 6 || newPwdAgain.length() < 6) {
            showToast("密码至少设置6位");
            return;
        }

        if (newPwd.length() != newPwdAgain.length() || !TextUtils.equals(newPwd, newPwdAgain)) {
            showToast("两次密码不一致");
            return;
        }
        showLoading();

        ScanLoginModel loginModel = new ScanLoginModel();
        String phone = phoneNum;
        SetPasswordAction setPasswordAction = new SetPasswordAction(this, newPwd);
        InviterService service = ApiManager.Holder.INSTANCE.create(InviterService.class);
        // setPassword only builds the call. enqueue runs it, and SetPasswordObserver receives the
        // model and the action.
        Call loginCall = service.setPassword(phone, newPwd);
        ApiManager.Holder.INSTANCE.enqueue(loginCall, new SetPasswordObserver(loginModel, setPasswordAction));
    }

    @OnClick(R.id.iv_newPwdVisible)
    public void onVisibleNewPwdClick() {
        // Selected means visible, so the icon's new state is passed straight to
        // setPasswordVisible.
        boolean isSelected = ivNewPwdVisible.isSelected();
        ivNewPwdVisible.setSelected(!isSelected);
        setPasswordVisible(etNewPwd, !isSelected);
    }

    @OnClick(R.id.iv_newPwdAgainVisible)
    public void onVisibleNewPwdAgainClick() {
        boolean isSelected = ivNewPwdAgainVisible.isSelected();
        ivNewPwdAgainVisible.setSelected(!isSelected);
        setPasswordVisible(etNewPwdAgain, !isSelected);
    }

    /**
     * HideReturnsTransformationMethod shows the text as typed; PasswordTransformationMethod masks
     * it.
     */
    public final void setPasswordVisible(EditText editText, boolean isVisible) {
        if (isVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        }
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
