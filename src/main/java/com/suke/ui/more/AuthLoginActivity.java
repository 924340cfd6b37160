/*
 * Scans a QR code with a ZBar camera view, or decodes one from a gallery image, and drives a
 * scan-to-login flow through the presenter's model. A non-empty scan is stored in scannedText and
 * sent to scanQrCode with a loading state shown. showScanError swaps the camera for a confirm
 * panel, whose confirm and cancel buttons send that same scannedText to confirmLogin or
 * cancelLogin. scannedText is the state shared between the scan and the two buttons, so a
 * successful scan must come before either button is pressed. Failed or empty scans clear it and
 * re-arm scanning after a one-second delay.
 */
package com.suke.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.R;
import com.suke.R2;

import app.main.mvp.contract.AuthLoginContract;
import app.main.mvp.contract.AuthLoginView;
import app.main.mvp.presenter.AuthLoginPresenter;
import app.main.mvp.presenter.CancelCallback;
import app.main.mvp.presenter.ConfirmCallback;
import app.main.mvp.presenter.ScanCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import core.common.util.helper.AppUtils;

import java.util.Collection;
import java.util.List;

/**
 * Serves as the MVP view for AuthLoginContract and as the QRCodeView delegate, so scan results
 * arrive in onScanQRCodeSuccess and the presenter's outcomes arrive in the on*Result and
 * showScanError methods.
 */
public class AuthLoginActivity extends DSActivity<AuthLoginView, AuthLoginContract>
        implements AuthLoginView, QRCodeView.Delegate {
    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;

    @BindView(R2.id.mZBarView)
    public ZBarView mZBarView;

    @BindView(R2.id.confirm_view)
    public View confirmView;

    /**
     * Holds the text of the last non-empty scan and is reset to empty whenever a rescan is armed;
     * it starts empty, so confirm or cancel pressed before any scan sends an empty string.
     */
    public String scannedText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_login;
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public AuthLoginContract createPresenter() {
        return new AuthLoginPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setBackViewOnClickListener(v -> {
            mZBarView.m();
            mZBarView.k();
            finish();
        });

        // The right title text starts a gallery pick: the camera view is shown and the confirm
        // panel hidden first, so a decoded image result lands back in the scanning state.
        titlebar.setRightTextOnClickListener(v -> {
            mZBarView.k();
            mZBarView.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.INVISIBLE);

            // The request code 100 is the one onActivityResult checks; cropping is on, which is
            // why that method prefers the cut path.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(1)
                    .enableCrop(true) // 是否开启裁剪功能
                    .showCropFrame(true) // 是否显示裁剪矩形边框
                    .showCropGrid(true) // 是否显示裁剪矩形网格
                    .scaleEnabled(true) // 裁剪是否可放大缩小图片
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .compress(false) // 是否压缩
                    .forResult(100);
        });

        // Without this delegate, neither scan results nor brightness changes would reach this
        // activity.
        mZBarView.setDelegate(this);
        mZBarView.k();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        System.out.println("扫描结果:" + result);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        mZBarView.a();
        mZBarView.n();
        // An empty result opens a dialog: "back" dismisses it and finishes the activity, while
        // "OK" clears scannedText and re-arms the camera view one second later.
        if (TextUtils.isEmpty(result)) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.t = "此二维码无效或者信息有误\n是否重新扫描?";
            builder.a(0, "返回", 1, (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            builder.a(0, "确定", 1, (dialog, which) -> {
                dialog.dismiss();
                new Handler().postDelayed(() -> {
                    scannedText = "";
                    mZBarView.k();
                }, 1000);
            });
            builder.d();
            // Returning here keeps an empty string from ever reaching scanQrCode.
            return;
        }

        scannedText = result;
        // 请求后台，根据二维码进行扫码登录
        AuthLoginPresenter loginPresenter = (AuthLoginPresenter) presenter;
        if (loginPresenter.getView() != null) {
            loginPresenter.getView().showLoginLoading();
            loginPresenter.model.scanQrCode(scannedText, new ScanCallback(loginPresenter, scannedText));
        }
    }

    /**
     * Hides the camera and shows the confirm panel, where tv_confirm and tv_cancel act on
     * scannedText; msg is not used here.
     */
    @Override
    public void showScanError(String msg) {
        mZBarView.n();
        mZBarView.setVisibility(View.INVISIBLE);
        confirmView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are required: the code must match forResult(100), the pick must
        // succeed, and data must be non-null.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (AppUtils.isEmpty((Collection) media)) {
                return;
            }
            // Only the first selected item is used.
            LocalMedia localMedia = media.get(0);
            if (localMedia == null) return;
            String path;
            // When the image was cropped, the cropped file is decoded rather than the original.
            if (localMedia.isCut()) {
                path = localMedia.getCutPath();
            } else {
                path = localMedia.getPath();
            }
            if (!TextUtils.isEmpty(path)) {//解析图片，识别二维码
                mZBarView.a(path);
            }
        }
    }

    /**
     * On success the screen closes; otherwise msg is shown as a warning. authCode is not read.
     */
    @Override
    public void onAuthResult(String authCode, boolean isOk, String msg) {
        if (isOk) {
            finish();
        } else {
            showWarning(msg);
        }
    }

    /**
     * The camera view is shown and the panel hidden at once, but scannedText is cleared and
     * scanning re-armed only after 1000 ms, matching the empty-scan retry.
     */
    @Override
    public void onLoginFailed(String msg) {
        showWarning(msg);
        new Handler().postDelayed(() -> {
            scannedText = "";
            mZBarView.k();
        }, 1000);
        mZBarView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoginLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Follows the same guard as onConfirmClick, but sends scannedText to cancelLogin with a
     * CancelCallback.
     */
    @OnClick(R2.id.tv_cancel)
    public void onCancelClick() {
        AuthLoginPresenter loginPresenter = (AuthLoginPresenter) presenter;
        if (loginPresenter.getView() != null) {
            loginPresenter.getView().showLoginLoading();
            loginPresenter.model.cancelLogin(scannedText, new CancelCallback(loginPresenter, scannedText));
        }
    }

    /**
     * Sends the stored scannedText, not a new scan, to confirmLogin; the ConfirmCallback receives
     * the same text.
     */
    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick() {
        AuthLoginPresenter loginPresenter = (AuthLoginPresenter) presenter;
        if (loginPresenter.getView() != null) {
            loginPresenter.getView().showLoginLoading();
            loginPresenter.model.confirmLogin(scannedText, new ConfirmCallback(loginPresenter, scannedText));
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isOn) {
        if (isOn) {
            mZBarView.f();
        } else {
            mZBarView.a();
        }
    }

    @Override
    public void onDestroy() {
        mZBarView.e();
        super.onDestroy();
    }

    /**
     * These camera view calls run after super.onStart, while the matching call in onStop runs
     * before super.onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        mZBarView.j();
        mZBarView.l();
    }

    @Override
    public void onStop() {
        mZBarView.m();
        super.onStop();
    }

    /**
     * On success, a message is shown and finish is delayed 1800 ms so it can be read; on failure,
     * msg is shown. authCode is not read.
     */
    @Override
    public void onAuthorizeResult(String authCode, boolean isOk, String msg) {
        if (isOk) {
            showSuccess("授权登录成功");
            new Handler().postDelayed(() -> {
                finish();
            }, 1800);
        } else {
            showWarning(msg);
        }
    }
}
