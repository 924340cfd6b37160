/*
 * Standalone scanning screen that decodes a QR code from the camera or from a picked image,
 * expects JSON, and returns it to the caller. initData wires the title bar: back makes two scanner
 * calls and finishes, and the right text opens a single-image gallery picker with cropping. The
 * picked image comes back under request code 100 and is handed to the scanner view as a file path.
 * A decode ends in onScanQRCodeSuccess, which parses the JSON, unescapes the company name, and
 * finishes with RESULT_OK and the re-serialised JSON in the "result" extra. Empty or unparsable
 * codes open a dialog asking whether to rescan.
 */
package com.suke.ui.scan;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.R;
import com.suke.R2;
import com.suke.entry.QRCodeEntry;

import core.common.util.helper.AppUtils;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.main.ui.listener.RescanCancelListener;
import app.main.ui.listener.RescanConfirmListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanActivity extends DSActivity implements QRCodeView.Delegate {

    @BindView(R2.id.mZBarView)
    public ZBarView mZBarView;
    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_new;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen works only with the scanner view.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setBackViewOnClickListener(view -> {
            mZBarView.m();
            mZBarView.k();
            ScanActivity.this.finish();
        });

        titlebar.setRightTextOnClickListener(view -> {
            PictureSelector.create(ScanActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)// 是否裁剪 true or false
                    .showCropFrame(true)// 是否显示拖动矩形边框 用圆形头像需将裁剪框设置不可拖拽false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .scaleEnabled(true)
                    .rotateEnabled(false)
                    .compress(false)
                    .forResult(100);//结果回调onActivityResult code
        });
        mZBarView.setDelegate(this);
        mZBarView.k();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Every decode, even an empty one, vibrates for 200 ms and makes the two scanner calls
        // below before the result is checked.
        System.out.println("扫描结果:" + result);
        ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).vibrate(200);
        mZBarView.a();
        mZBarView.n();
        if (TextUtils.isEmpty(result)) {
            showRescanDialog();
        } else {
            // Any exception while parsing falls through to the rescan dialog. This includes a JSON
            // mismatch and a missing data object or company name.
            try {
                //解析客户端结果
                Gson gson = new Gson();
                QRCodeEntry entry = gson.fromJson(result, QRCodeEntry.class);
                String company_name = entry.getData().getCompany_name();
                // 将字面的 \\uXXXX 转义还原成字符
                Pattern reUnicode = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
                Matcher m = reUnicode.matcher(company_name);
                while (m.find()) {
                    char ch = (char) Integer.parseInt(m.group(2), 16);
                    company_name = company_name.replace(m.group(1), "" + ch);
                }
                entry.getData().setCompany_name(company_name);
                // The whole entry is re-serialised, so the caller receives Gson's form of the
                // parsed object rather than the scanned string.
                String needUploadData = gson.toJson(entry);

                Intent intent = new Intent();
                intent.putExtra("result", needUploadData);
                ScanActivity.this.setResult(Activity.RESULT_OK, intent);
                ScanActivity.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
                showRescanDialog();
            }
        }
    }

    /**
     * Shown for an empty decode and for any parse failure; both actions get listeners built with
     * this activity.
     */
    public final void showRescanDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.t = "此二维码无效或者信息有误\n是否重新扫描?";
        builder.a(0, "返回", 1, new RescanCancelListener(this));
        builder.a(0, "确定", 1, new RescanConfirmListener(this));
        builder.d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code 100 is used. The first selected
        // item's cropped path is preferred, and an empty path is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null) return;
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (AppUtils.isEmpty(selectList)) return;
            LocalMedia image = selectList.get(0);
            if (image == null) return;
            String path;
            if (image.isCut()) {
                path = image.getCutPath();
            } else {
                path = image.getPath();
            }
            if (!TextUtils.isEmpty(path)){
                mZBarView.a(path);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The scanner view is released before the activity's own teardown.
        mZBarView.e();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These scanner calls run on every start; onStop makes its own scanner call before the
        // activity stops.
        mZBarView.j();
        mZBarView.l();
    }

    @Override
    public void onStop() {
        mZBarView.m();
        super.onStop();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Unlike the fragment, there are no visibility checks here: every brightness change calls
        // f() when dark and a() otherwise.
        if (isDark) {
            mZBarView.f();
        } else {
            mZBarView.a();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }
}
