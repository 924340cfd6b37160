/*
 * Runs the login screen: phone plus SMS code or phone plus password, a demo-account entry, and
 * automatic entry when a device is already cached. Click handlers validate input and call the
 * LoginPresenterImpl's models directly with callback objects. The LoginView methods here receive
 * results, save the chosen DeviceInfo and its token, and open MainActivity. loginMode, switched by
 * the radio group in initData, decides which login call runs and how the shared code/password
 * field behaves. A successful code login for an account without a password detours through
 * PasswordSetActivity, and onActivityResult then runs the login again.
 */
package com.suke.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.suke.LakeApp;
import com.suke.MainActivity;
import com.suke.R;
import com.suke.entry.AccountEntry;
import com.suke.entry.DeviceInfo;
import com.suke.entry.LoginDeviceEntry;
import com.suke.entry.ShowStoreEntry;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItem;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import app.common.util.CacheKey;
import app.common.util.Logger;
import app.common.dialog.ConfirmDialog;
import app.common.utils.PhoneUtils;
import app.shop.login.contract.LoginPresenter;
import app.shop.login.contract.LoginView;
import app.shop.login.presenter.CodeLoginCallback;
import app.shop.login.presenter.ExperienceCallback;
import app.shop.login.presenter.LoginPresenterImpl;
import app.shop.login.presenter.PwdLoginCallback;
import app.shop.login.presenter.SendCodeCallback;
import app.shop.ui.account.CodeCountDownTimer;
import app.shop.ui.account.DownloadDialogListener;

import app.storage.cache.core.util.CacheUtils;
import core.common.util.helper.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * Registers this activity under the router path /account/login so it can be opened by that path.
 */
@Route(path = "/account/login")
public class LoginActivity extends DSActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.tv_sendTelCode)
    public TextView tvSendTelCode;
    @BindView(R.id.iv_pwdVisible)
    public ImageView ivPwdVisible;
    @BindView(R.id.et_pwdOrCode)
    public EditText etPwdOrCode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.rb_code)
    public RadioButton codeLogin;
    @BindView(R.id.rb_pwd)
    public RadioButton pwdLogin;
    @BindView(R.id.group_loginMode)
    public RadioGroup modeGroup;

    // 1：验证码登录，2：密码登录
    public int loginMode = 1;

    /**
     * Non-null only while a code countdown is running; onCodeSent and cancelCountDown rely on this
     * null check.
     */
    public CountDownTimer countDownTimer;

    /**
     * 60 * 1000 = 60000 ms, passed to CodeCountDownTimer together with a 1000 ms step.
     */
    public int countDownMillis = 60 * 1000;


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onLoadingStart() {
        showLoading();
    }

    @Override
    public void onLoadingEnd() {
        hideLoading();
    }


    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onLoginSuccess(LoginDeviceEntry loginDeviceEntry, String type) {
        Logger.log(Logger.TAG, "当前登录模式：type=" + type);

        // An account with no devices cannot log in here. The user is offered a download dialog,
        // and nothing is cached.
        if (AppUtils.isEmpty(loginDeviceEntry.getDeviceList())) {
            new ConfirmDialog(this).confirm(false, "", "该账号未在''示例应用''激活，如您是老板请先下载并设置收银账号", "下载", "取消",
                new DownloadDialogListener(this));
            return;
        }

        // A real login removes any cached demo device. initData reads EXPERIENCE_DEVICE before
        // DEVICE_INFO and would otherwise prefer the demo device on the next start.
        CacheUtils.remove(CacheKey.EXPERIENCE_DEVICE);
        //登录
        AccountEntry accountEntry = loginDeviceEntry.getAccount();

        // Only a code login can reach this branch. If the account has no password yet, the typed
        // phone number goes to PasswordSetActivity under request code 12, and nothing is saved
        // until the login is retried from onActivityResult.
        if (TextUtils.equals("code", type) && TextUtils.isEmpty(accountEntry.getPassword())) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", etPhone.getText().toString());
            navigateTo(PasswordSetActivity.class, bundle, 12);
            return;
        }

        // With more than one device, nothing is saved until the user picks a store.
        if (loginDeviceEntry.getDeviceList().size() > 1) {
            //多门店登录
            List<DeviceInfo> deviceList = loginDeviceEntry.getDeviceList();

            if (AppUtils.isEmpty(deviceList)) {
                return;
            }

            // Menu labels are the store names in list order, so the index the dialog reports maps
            // straight back into deviceList.
            String[] items = new String[deviceList.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = deviceList.get(i).getStoreName();
            }
            // Runs on the chosen entry: it saves that device's token and info, then opens
            // MainActivity and closes this screen.
            ConfirmDialog.ConfirmCallback callback = itemPosition -> {
                DeviceInfo deviceInfo = deviceList.get(itemPosition);
                saveToken(deviceInfo.getToken());
                CacheUtils.put(CacheKey.DEVICE_INFO, deviceInfo);
                navigateTo(MainActivity.class);
                finish();
            };

            QMUIDialog.MenuDialogBuilder dialogBuilder = new QMUIDialog.MenuDialogBuilder(this);
            DialogInterface.OnClickListener listener = (dialog, which) -> ConfirmDialog.dispatchClick(callback, dialog, which);
            for (String item : items) {
                QMUIDialogMenuItemView itemView = new QMUIDialogMenuItemView(dialogBuilder, item);
                // Every item shares one listener, which forwards the dialog and the clicked index
                // to the callback through ConfirmDialog.dispatchClick.
                dialogBuilder.t.add(new QMUIDialogMenuItem(dialogBuilder, itemView, listener));
            }
            dialogBuilder.create().show();
            return;
        }
        // Empty and multi-device lists have returned above, so exactly one device is left and it
        // is used without asking.
        DeviceInfo info = loginDeviceEntry.getDeviceList().get(0);
        saveToken(info.getToken());
        CacheUtils.put(CacheKey.DEVICE_INFO, info);
        navigateTo(MainActivity.class);
        finish();
    }


    @Override
    public void onStoreLoaded(ShowStoreEntry showStoreEntry) {
        // Keeps only devices whose type equals 2 and that have a non-null token. The filtered list
        // also replaces the entry's own device list.
        List<DeviceInfo> shopList = Stream.of(showStoreEntry.getDeviceList())
            .filter((Predicate<DeviceInfo>) input -> input.getType() == 2 && input.getToken() != null)
            .toList();
        showStoreEntry.setDeviceList(shopList);
        if (AppUtils.isEmpty(shopList)) {
            showToast("暂无收银端体验账号");
            return;
        }
        // The first match gets the company copied onto it and is saved under both DEVICE_INFO and
        // EXPERIENCE_DEVICE. initData looks up EXPERIENCE_DEVICE first.
        DeviceInfo deviceInfo = shopList.get(0);
        deviceInfo.setCompany(showStoreEntry.getCompany());
        CacheUtils.put(CacheKey.DEVICE_INFO, deviceInfo);
        CacheUtils.put(CacheKey.EXPERIENCE_DEVICE, deviceInfo);
        saveToken(deviceInfo.getToken());
        navigateTo(MainActivity.class);
        finish();
    }


    /**
     * A null or empty token is ignored, leaving the current HTTP setup as it is. Otherwise the
     * HTTP client is set up again with the token as the Authorization header.
     */
    public final void saveToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", token);
        LakeApp.instance.initHttp("https://api.shop.example/", header);
    }


    @Override
    public void onCodeSent(boolean success, String message) {
        // A timer that is already running is left alone, so a repeated success does not restart
        // the countdown. A failure shows the message and stops any running timer.
        if (success) {
            //开启计时
            if (countDownTimer == null) {
                countDownTimer = new CodeCountDownTimer(this, countDownMillis, 1000L);
                countDownTimer.start();
            }
        } else {
            showToast(message);
            cancelCountDown();
        }
    }

    /**
     * Setting the field back to null lets the next successful send create a fresh timer.
     */
    public final void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result carrying data lands here, whether from
        // PasswordSetActivity (12) or ResetPasswordActivity (11). In password mode the returned
        // password fills the field. In either mode the login then runs again with what the fields
        // hold.
        if (resultCode == RESULT_OK && null != data) {
            String pwd = data.getStringExtra("password");
            if (loginMode == 2) {
                etPwdOrCode.setText(pwd);
            }
            onLoginClick();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before the activity is torn down, so it does not keep ticking for a
        // finished screen.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Closes this screen when an event is posted with the tag finish_login_page; the message text
     * is not used.
     */
    @Subscriber(tag = "finish_login_page")
    public void onFinishPage(String message) {
        finish();
    }


    @OnClick(R.id.tv_dryForth)
    public void onExperienceClick() {
        //体验测试账号
        LoginPresenterImpl loginPresenter = (LoginPresenterImpl) presenter;
        // The request is made only while the presenter still has a view attached, and
        // onLoadingStart is called on that view before the demo stores load.
        if (loginPresenter.getView() != null) {
            loginPresenter.getView().onLoadingStart();
            loginPresenter.storeModel.loadShowStore(new ExperienceCallback(loginPresenter));
        }
    }

    @OnClick(R.id.tv_forgetPwd)
    public void onForgetPwdClick() {
        navigateTo(ResetPasswordActivity.class, 11);
    }

    @OnClick(R.id.tv_scan_login)
    public void onScanLoginClick() {
        navigateTo(ScanLoginActivity.class);
    }

    @OnClick(R.id.iv_pwdVisible)
    public void onPwdVisibleClick() {
        // Selected means the field shows plain text. A click on an unselected icon selects it and
        // reveals the text; a click on a selected one masks the text again.
        boolean isSelected = ivPwdVisible.isSelected();
        ivPwdVisible.setSelected(!isSelected);
        if (!isSelected) {
            etPwdOrCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        }
        etPwdOrCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        String phone = etPhone.getText().toString();
        String pwdOrCode = etPwdOrCode.getText().toString();

        // Checks run in order: phone format, then an empty field, then a length check in password
        // mode only. Example: a valid phone with password "12345" passes the first two checks and
        // stops at the six-character rule.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            showToast("手机号码有误");
            return;
        }
        if (TextUtils.isEmpty(pwdOrCode)) {
            showToast(loginMode == 1 ? "请输入验证码" : "请输入密码");
            return;
        }


        // Code mode sends the field as the verification code with no length check, while password
        // mode first requires at least 6 characters.
        if (loginMode == 1) {
            LoginPresenterImpl loginPresenter = (LoginPresenterImpl) presenter;
            if (loginPresenter.getView() != null) {
                loginPresenter.getView().onLoadingStart();
                loginPresenter.loginModel.codeLogin(phone, pwdOrCode, new CodeLoginCallback(loginPresenter));
            }
        } else {
            if (pwdOrCode.length() < 6) {
                showToast("密码至少6位 ");
                return;
            }
            LoginPresenterImpl loginPresenter = (LoginPresenterImpl) presenter;
            if (loginPresenter.getView() != null) {
                loginPresenter.getView().onLoadingStart();
                loginPresenter.loginModel.pwdLogin(phone, pwdOrCode, new PwdLoginCallback(loginPresenter));
            }
        }
    }

    @OnClick(R.id.tv_sendTelCode)
    public void onSendCodeClick() {
        String inputNum = etPhone.getText().toString();

        // An empty phone gets its own message before the format check.
        if (TextUtils.isEmpty(inputNum)) {
            showToast("请输入手机号码");
            return;
        }

        if (!PhoneUtils.isPhoneNumber(inputNum)) {
            showToast("手机号码有误");
            return;
        }
        LoginPresenterImpl loginPresenter = (LoginPresenterImpl) presenter;
        loginPresenter.getView().onLoadingStart();
        loginPresenter.loginModel.sendCode(inputNum, new SendCodeCallback(loginPresenter));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets loginMode and the tab text sizes from the checked button, then adjusts the field.
        // The selection set here is the opposite of the wanted state because onPwdVisibleClick
        // flips it: code mode ends selected with plain text, and password mode ends unselected and
        // masked.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_code) {
                loginMode = 1;
                codeLogin.setTextSize(20);
                pwdLogin.setTextSize(14);
            } else {
                loginMode = 2;
                pwdLogin.setTextSize(20);
                codeLogin.setTextSize(14);
            }
            if (loginMode == 1) {
                //验证码登录
                tvSendTelCode.setVisibility(View.VISIBLE);
                ivPwdVisible.setVisibility(View.INVISIBLE);
                etPwdOrCode.setHint("请输入验证码");
                ivPwdVisible.setSelected(false);

            } else {
                //密码登录
                ivPwdVisible.setVisibility(View.VISIBLE);
                tvSendTelCode.setVisibility(View.INVISIBLE);
                etPwdOrCode.setHint("请输入密码");
                ivPwdVisible.setSelected(true);
            }
            onPwdVisibleClick();
        });

        // The listener is registered first, so when this call changes the selection the listener
        // applies the code-mode settings.
        modeGroup.check(R.id.rb_code);

        // A cached demo device wins over a cached real one. With either, its token is restored and
        // the screen skips straight to MainActivity.
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.EXPERIENCE_DEVICE, DeviceInfo.class);
        if (deviceInfo == null) {
            deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        }
        if (deviceInfo != null) {
            saveToken(deviceInfo.getToken());
            navigateTo(MainActivity.class);
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenterImpl();
    }
}
