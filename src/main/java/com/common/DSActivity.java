/*
 * Base activity for MVP screens. onCreate sets the layout, binds views, registers with EventBus
 * and creates a Handler that this class handles itself, and onDestroy undoes each of these steps.
 * One LoadingDialog, created on first use, shows loading, success, warning, error and info tips.
 * The timed tips post message 1 after a delay, and handleMessage dismisses the tip when that
 * message arrives. The class also sets the status bar colour and icon mode, and wraps runtime
 * permission checks, reporting the outcome through PermissionCallback with request code 1024.
 */
package com.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import core.common.util.helper.AppUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.dialog.LoadingDialog;
import com.jzw.mvp.base.BaseMvpActivity;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.tools.ui.statusbar.StatusBarUtils;

import org.simple.eventbus.EventBus;

/*
 *  页面的基类，所有的Activity之父
 */
public abstract class DSActivity<V, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> implements Handler.Callback {

    public LoadingDialog progressDialog;

    public Handler handler;
    public Unbinder unbinder;// ButterKnife解绑对象
    public PermissionCallback callback;// 权限请求结果回调

    @Override
    public void onBackPressed() {
        finish();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始化路由注解
        ARouter.getInstance().inject(this);
        // The layout is set before ButterKnife.bind so that the views it looks up already exist.
        setContentView(getLayoutId());
        setContentViewInitialized(true);
        unbinder = ButterKnife.bind(this);// 绑定ButterKnife
        EventBus.getDefault().register(this);
        setStatusBarLightMode(true);
        // Handler(Callback) uses the looper of the calling thread, here the main thread, and
        // routes each message to handleMessage.
        handler = new Handler(this);// Handler初始化
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * true applies StatusBarUtils.setLightMode. false clears light mode with the helper that
     * matches StatusBarUtils.romType, and does nothing when romType is 0 or outside 1 to 3.
     */
    public final void setStatusBarLightMode(boolean newState) {
        if (newState) {
            StatusBarUtils.setLightMode(this);
        } else {
            int type = StatusBarUtils.romType;
            if (type != 0) {
                if (type == 1) {
                    StatusBarUtils.setMiuiLightMode(getWindow(), false);
                } else if (type == 2) {
                    StatusBarUtils.setFlymeLightMode(getWindow(), false);
                } else if (type == 3) {
                    StatusBarUtils.setAndroidLightMode(getWindow(), false);
                }
            }
        }
    }

    /**
     * 显示带指定文字的加载
     */
    public void showLoadingText(String text) {
        ensureDialog();
        if (handler != null) {
            // Cancels a pending delayed dismiss so that the timer of an earlier success or error
            // tip cannot close this loading tip. Loading tips stay up until dismissDialog is
            // called.
            handler.removeMessages(1);
        }
        progressDialog.showTip(text, 1);
    }

    public void showLoading() {
        ensureDialog();
        if (handler != null) {
            handler.removeMessages(1);
        }
        progressDialog.showTip("正在加载", 1);
    }

    public void showWarning(String warning) {
        ensureDialog();
        progressDialog.showTip(warning, 3);
        // Each timed tip restarts the timer through dismissDelayed. For example, a warning
        // followed by an error within a second leaves the error up for its full 2000 ms.
        dismissDelayed(1500L);
    }

    public void showError(String error) {
        ensureDialog();
        progressDialog.showTip(error, 4);
        dismissDelayed(2000L);
    }

    public void showSuccess(String text) {
        ensureDialog();
        progressDialog.showTip(text, 2);
        dismissDelayed(1500L);
    }

    public void showInfo(String info) {
        ensureDialog();
        progressDialog.showTip(info, 0);
        dismissDelayed(2000L);
    }

    public void dismissDialog() {
        if (progressDialog != null)
            progressDialog.dismissTip();
    }

    public void showToast(String msg) {
        // 显示Toast
        AppUtils.showToast(this, msg);
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate. unbinder is used without a null check because onCreate always
        // assigns it.
        EventBus.getDefault().unregister(this);
        AppUtils.cancelToast();
        // 释放Butterknife绑定
        unbinder.unbind();
        unbinder = null;
        // 销毁Dialog
        if (progressDialog != null) {
            progressDialog.release();
            progressDialog = null;
        }
        // 清空Handler中的任务
        if (handler != null) {
            // Dropping queued messages keeps a pending dismiss from reaching the released dialog.
            // Setting handler to null makes the later handler guards skip.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1 && progressDialog != null) {
            progressDialog.dismissTip();
        }
        // Returning true marks every message as handled, including those whose what value is not
        // 1.
        return true;
    }

    /**
     * Creates the dialog lazily, once per activity. onDestroy releases it and sets the field back
     * to null.
     */
    public final void ensureDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
    }

    /**
     * 用于dialog的延迟消失
     */
    public final void dismissDelayed(long delayMillis) {
        // Once onDestroy has cleared the handler, no dismiss is scheduled. Calling removeMessages
        // first keeps at most one pending dismiss message.
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, delayMillis);
        }
    }

    @SuppressLint("NewApi")
    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21 and the lint check is suppressed, so
        // callers must check the version, as applyStatusBarColor does.
        getWindow().setStatusBarColor(color);
    }

    /**
     * 　设置Activity的状态栏颜色
     */
    public void applyStatusBarColor(int color) {
        Window window = this.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 21 and later, the translucent flag is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, which setStatusBarColor needs to take
            // effect. The layout flags let content extend behind the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setStatusBarColor(color);
        } else {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void applyDefaultStatusBar() {
        setStatusBarLightMode(false);
        // Light mode is cleared before the fixed colour is applied.
        applyStatusBarColor(Color.parseColor("#202327"));
    }

    // 请求权限回调接口
    public interface PermissionCallback {
        /**
         * Receives the outcome of requestPermissions. It reports granted once all permissions are
         * granted, or denied with the first denied permission.
         */
        void onPermissionsGranted();

        void onPermissionDenied(String permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StringBuilder builderData = new StringBuilder();
        for (String permission : permissions) {
            builderData.append(permission + "\r\n");
        }
        // Only results for code 1024, the code requestPermissions uses, are handled here.
        if (requestCode == 1024) {
            boolean flag = true;
            // Stops at the first denied permission, so the callback hears about only one. If no
            // rationale is due after a denial, a dialog offers the settings screen instead of
            // reporting straight away. An empty grantResults leaves flag true, so
            // onPermissionsGranted runs.
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    flag = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        new AlertDialog.Builder(this)
                                .setMessage("获取相关权限失败:\r\n选择了不在提示按钮，或者系统默认不在提示")
                                .setPositiveButton("去授权", new ActivityGoToSettingsListener(this))
                                .setNegativeButton("取消", new ActivityNegativeListener(this, permission))
                                .setOnCancelListener(new ActivityCancelListener(this, permission))
                                .show();
                    } else {
                        if (callback != null) {
                            callback.onPermissionDenied(permission);
                        }
                    }
                    break;
                }
            }
            if (flag && callback != null) {
                callback.onPermissionsGranted();
            }
        }
    }

    // 请求权限封装方法
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // Stored for onRequestPermissionsResult. Each call replaces the previous callback.
        this.callback = callback;
        StringBuilder builderData = new StringBuilder();
        for (String permission : permissions) {
            builderData.append(permission + "\r\n");
        }
        boolean flag = true;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // 检查其中一个权限是否授权
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                flag = false;
                // When a rationale is due, a dialog is shown whose confirm button is handled by
                // ActivityRequestPermissionListener. Otherwise the system prompt is requested with
                // code 1024. Results go to the activity passed in, so they reach this class's
                // handler only when that activity is this one.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    new AlertDialog.Builder(activity)
                            .setMessage("您好，缺少运行需要的权限：\r\n 请允许，否则将影响部分功能的正常使用。")
                            .setPositiveButton("确定", new ActivityRequestPermissionListener(this, activity, permissions)).show();
                } else {
                    // 权限请求结果在onRequestPermissionsResult回调
                    ActivityCompat.requestPermissions(activity, permissions, 1024);
                }
                break;
            }
        }
        // If every permission is already granted, the callback fires synchronously and no request
        // is made.
        if (flag && this.callback != null) {
            this.callback.onPermissionsGranted();
        }
    }
}
