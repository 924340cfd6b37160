/*
 * Shows the privacy-policy consent screen with links to the service agreement and privacy pages.
 * Agreeing leads to the login page: on API 23+ it first asks for the listed permissions through a
 * PermissionListener built with this activity, and on older systems it goes straight to login. If
 * a device record is already cached under either cache key, initData opens login at once and
 * closes this screen. The static startLogin lets other classes trigger goToLogin on a given
 * instance.
 */
package com.suke.ui.account;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.common.DSActivity;
import com.suke.R;
import com.suke.entry.DeviceInfo;

import modules.app.ui.account.PermissionListener;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import com.jzw.mvp.core.presenter.BasePresenter;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends DSActivity implements View.OnClickListener {


    /**
     * Asked for together in one request when the user agrees on API 23 or later.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every action here is handled directly in the activity.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All four buttons share onClick, which switches on the view id.
        findViewById(R.id.user_protocol).setOnClickListener(this);
        findViewById(R.id.user_privacy).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        // 已有缓存的设备信息时，直接进入登录页
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.EXPERIENCE_DEVICE, DeviceInfo.class);
        // The experience-device record is checked first; DEVICE_INFO is read only when it is
        // absent.
        if (deviceInfo == null) {
            deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        }
        // Either record is enough to skip consent. The listeners are already set, but goToLogin
        // finishes this activity during initData.
        if (deviceInfo != null) {
            goToLogin();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_protocol:
                // 用户协议
                Intent protocol = new Intent(PrivacyPolicyActivity.this, UserProtocolActivity.class);
                startActivity(protocol);
                break;
            case R.id.user_privacy:
                //  用户隐私
                Intent privacy = new Intent(PrivacyPolicyActivity.this, UserPolicyActivity.class);
                startActivity(privacy);
                break;
            case R.id.btn_cancel:
                // 关闭窗口
                finish();
                break;
            case R.id.btn_confirm:
                // 同意
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(PrivacyPolicyActivity.this, permissions, new PermissionListener(this));
                } else {
                    goToLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 供外部类调用，进入登录页
     */
    public static void startLogin(PrivacyPolicyActivity activity) {
        activity.goToLogin();
    }

    /**
     * finish() removes this screen from the back stack, so pressing back on the login page does
     * not return here.
     */
    public final void goToLogin() {
        Intent intent = new Intent(PrivacyPolicyActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
