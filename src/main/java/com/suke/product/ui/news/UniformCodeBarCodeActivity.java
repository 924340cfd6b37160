/*
 * Runs a barcode scan page. initData finds the title bar and ZBarView and registers the activity
 * as the scan delegate, and onStart, onStop and onDestroy drive the scanner view through the page
 * lifecycle. The first non-empty scan is logged and confirmed with a 200 ms vibration. It is then
 * returned to the caller under the "result" extra with RESULT_OK, and the page closes.
 */
package com.suke.product.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.product.R;

import app.common.util.Logger;
import com.jzw.mvp.core.presenter.BasePresenter;

/**
 * @DESC: 条码扫描
 */
public class UniformCodeBarCodeActivity extends DSActivity implements QRCodeView.Delegate {

    /**
     * titlebar and zbarView are looked up in initData. Until then they are null, which is why
     * onStart and onDestroy check zbarView before using it.
     */
    public CommonTitlebar titlebar;
    public ZBarView zbarView;

    @Override
    public int getLayoutId() {
        return R.layout.act_uniform_code_barcode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar = findViewById(R.id.titlebar);
        zbarView = findViewById(R.id.barcode_view);

        // Back closes without calling setResult, so the caller gets the default canceled result.
        titlebar.setBackViewOnClickListener(v -> {
            finish();
        });

        // This registration is what routes scan results into onScanQRCodeSuccess and the other
        // delegate callbacks below.
        zbarView.setDelegate(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; all work happens in the view callbacks.
        return null;
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onDestroy() {
        // zbarView is only assigned in initData, so this covers the page being destroyed before
        // the view was found.
        if (zbarView != null) {
            zbarView.m();
            zbarView.n();
            zbarView.e();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (zbarView != null) {
            zbarView.j();
            zbarView.k();
            zbarView.l();
        }
    }

    @Override
    public void onStop() {
        zbarView.n();
        super.onStop();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty scan is ignored and the page stays open.
        if (TextUtils.isEmpty(result)){
            return;
        }
        String message = "条码：" + result;
        Logger.log(Logger.TAG, message);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);//震动200毫秒

        zbarView.a();
        zbarView.n();

        // The result goes back in a fresh Intent under the key "result", which callers must read.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean enable){
        if (enable){
            zbarView.f();
        }else {
            zbarView.a();
        }
    }
}
