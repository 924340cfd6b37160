/*
 * Binds this device to a shop by scanning a QR code. On open, a cached DEVICE_INFO sets the
 * Authorization header from its token and jumps straight to the main page. Otherwise, tapping the
 * scan image either requests permissions (API 23+) or opens ScanActivity for a result. The
 * returned JSON is parsed into a QRCodeEntry, and a confirmation dialog shows the company name.
 * The static helpers scanLogin, clearLoginAndEnterMain and requestWithToken let listener and
 * callback classes drive a given instance. scanLogin shows loading, empties the cart and enqueues
 * the scan-login request.
 */
package com.suke.ui.account;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.common.DSActivity;
import com.google.gson.Gson;
import com.suke.LakeApp;
import com.suke.MainActivity;
import com.suke.R;
import com.suke.entry.DeviceInfo;
import com.suke.entry.QRCodeEntry;
import com.suke.ui.scan.ScanActivity;

import app.main.api.InviterService;
import app.main.mvp.model.ScanLoginModel;
import app.main.cart.CartManager;
import modules.app.mvp.model.ScanLoginRequestCallback;
import modules.app.ui.account.BindConfirmListener;
import modules.app.ui.account.BindShopPermissionListener;
import modules.app.ui.account.ScanLoginCallback;
import app.common.dialog.ConfirmDialog;
import app.common.util.CacheKey;
import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.storage.cache.core.util.CacheUtils;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 扫码登录
 */

public class ScanLoginActivity extends DSActivity {

    /**
     * Matched in onActivityResult to recognise the scan result. It is static and not final, so its
     * value is shared by every instance.
     */
    public static int scanRequestCode = 1000;
    public String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public DeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_companyscan;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        // A null record means no shop is bound yet, so the user stays here to scan.
        if (deviceInfo != null) {
            // 用已保存的令牌设置请求头
            requestWithAuthToken(deviceInfo.getToken());
            // 已绑定过商家，直接进入主页
            clearLoginAndEnterMainPage();
        }
    }

    /**
     * 关闭登录页，清除登录信息，进入主页
     */
    public final void clearLoginAndEnterMainPage() {
        // 发送结束登录界面事件
        EventBus.getDefault().post("销毁登录页面", "finish_login_page");
        // 清除登录信息
        CacheUtils.remove(CacheKey.EXPERIENCE_DEVICE);
        // 进入主页
        navigateTo(MainActivity.class);
        // Finishing after navigation keeps this screen out of the back stack under the main page.
        finish();
    }

    @OnClick(R.id.scanImageView)
    public void bindShop(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(ScanLoginActivity.this, permissions, new BindShopPermissionListener(this));
        } else {
            navigateTo(ScanActivity.class, scanRequestCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold, so cancelled scans and results for other request codes
        // are ignored.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            // The "result" extra is JSON; the company name shown in the dialog comes from the
            // parsed entry's data.
            QRCodeEntry qrCodeEntry = new Gson().fromJson(result, QRCodeEntry.class);
            String confirmText = "即将与" + qrCodeEntry.getData().getCompany_name() + "进行绑定";
            // The dialog listener receives the parsed entry so that confirming can continue the
            // binding with it.
            new ConfirmDialog(this).show("绑定商家",
                    confirmText,
                    new BindConfirmListener(this, qrCodeEntry));
        }
    }

    public static void scanLogin(ScanLoginActivity activity, String qrcodeString) {
        activity.showLoading();
        // The cart is emptied as soon as the request starts, before any response arrives.
        CartManager.getInstance().clear();
        ScanLoginModel scanLoginModel = new ScanLoginModel();
        ScanLoginCallback callback = new ScanLoginCallback(activity);
        // A Retrofit call from InviterService is enqueued asynchronously. The response goes to
        // ScanLoginRequestCallback, which wraps a new model and a callback bound to this activity.
        Call call = ApiManager.Holder.INSTANCE
                .create(InviterService.class)
                .scanLogin(qrcodeString);
        ApiManager.Holder.INSTANCE.enqueue(call, new ScanLoginRequestCallback(scanLoginModel, callback));
    }

    public static void clearLoginAndEnterMain(ScanLoginActivity activity) {
        activity.clearLoginAndEnterMainPage();
    }

    public static void requestWithToken(ScanLoginActivity activity, String token) {
        activity.requestWithAuthToken(token);
    }

    /**
     * 以令牌作为请求头重新初始化网络请求
     *
     * @param authorization 令牌
     */
    public final void requestWithAuthToken(String authorization) {
        // A null or empty token leaves the current HTTP setup untouched.
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authorization);
        // Reinitialises the app's HTTP client with this base URL and a single Authorization
        // header. The token is sent exactly as stored, with no prefix added.
        LakeApp.instance.initHttp("https://api.service.example/", headers);
    }

}
