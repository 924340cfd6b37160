/*
 * Base fragment for MVP screens. onCreate registers with EventBus through registerSticky and
 * creates the Handler, onViewCreated binds views and may run lazyLoad, and onDestroy releases each
 * of these. Tips go through one LoadingDialog created on first use, whose timed dismiss is a
 * delayed message 1 handled by handleMessage. Permission checks report through this class's
 * PermissionCallback, and the system request is made from the fragment with code 1024.
 */
package com.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import core.common.util.helper.AppUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.dialog.LoadingDialog;
import com.jzw.mvp.base.BaseMvpFragment;
import com.jzw.mvp.core.presenter.BasePresenter;

import org.simple.eventbus.EventBus;

public abstract class DSFragment<V, P extends BasePresenter<V>> extends BaseMvpFragment<V, P>
        implements Handler.Callback {

    public LoadingDialog progressDialog;

    public Handler handler;
    public Unbinder unbinder;
    public PermissionCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().registerSticky(this);

        handler = new Handler(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Binds to the view passed in, and the returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        initView(rootView);

        // viewCreated is set after initView, so lazyLoad here runs only once the views are set up.
        // If userVisible is false at this point, this method does not call lazyLoad.
        viewCreated = true;
        if (userVisible) {
            lazyLoad();
        }
    }

    /**
     * 显示加载，采用默认的属性。
     */
    public void showLoading() {
        ensureDialog();
        if (handler != null) {
            handler.removeMessages(1);
        }
        // Removing message 1 first keeps an earlier timed tip's dismiss from closing this loading
        // tip.
        progressDialog.showTip("正在加载", 1);
    }

    public void showLoadingText(String text) {
        ensureDialog();
        if (handler != null) {
            handler.removeMessages(1);
        }
        progressDialog.showTip(text, 1);
    }

    public void showSuccess(String text) {
        ensureDialog();
        progressDialog.showTip(text, 2);
        // Every timed tip here dismisses after 1500 ms, and a newer tip restarts the timer.
        dismissDelayed(1500L);
    }

    public void showWarning(String warning) {
        ensureDialog();
        progressDialog.showTip(warning, 3);
        dismissDelayed(1500L);
    }

    public void showError(String error) {
        ensureDialog();
        progressDialog.showTip(error, 4);
        dismissDelayed(1500L);
    }

    public void showToast(String msg) {
        // Skipped when the fragment is detached, since getActivity() then gives no context for the
        // toast.
        if (getActivity() != null) {
            AppUtils.showToast(getActivity(), msg);
        }
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismissTip();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1 && progressDialog != null) {
            progressDialog.dismissTip();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first here, and each later step null-checks its field.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppUtils.cancelToast();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (progressDialog != null) {
            progressDialog.release();
            progressDialog = null;
        }

        if (handler != null) {
            // Clearing queued messages stops a pending dismiss from reaching the released dialog.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public final void ensureDialog() {
        if (progressDialog == null) {
            // getActivity() supplies the context, so showing a tip needs the fragment to be
            // attached.
            progressDialog = new LoadingDialog(getActivity());
        }
    }

    /**
     * 用于dialog的延迟消失
     */
    public final void dismissDelayed(long delayMillis) {
        if (handler != null) {
            // Keeps at most one pending dismiss, and does nothing once onDestroy has cleared the
            // handler.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, delayMillis);
        }
    }

    // 请求权限回调接口
    public interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionDenied(String permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        StringBuilder builderData = new StringBuilder();
        for (String permission : permissions) {
            builderData.append(permission + "\r\n");
        }
        // Only code 1024 is handled. The first denied permission either opens the settings dialog,
        // whose listeners are built from this fragment, or is reported through onPermissionDenied.
        // With no denial, onPermissionsGranted runs.
        if (requestCode == 1024) {
            boolean flag = true;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    flag = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("获取相关权限失败:\r\n选择了不在提示按钮，或者系统默认不在提示")
                                .setPositiveButton("去授权", new OrderType(this))
                                .setNegativeButton("取消", new VipType(this, permission))
                                .setOnCancelListener(new FragmentCancelListener(this, permission))
                                .show();
                    } else {
                        if (callback != null)
                            callback.onPermissionDenied(permission);
                    }
                    break;
                }
            }
            if (flag && callback != null)
                callback.onPermissionsGranted();
        }
    }

    // 请求权限封装方法
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // Stored for onRequestPermissionsResult, replacing any earlier callback.
        this.callback = callback;
        StringBuilder builderData = new StringBuilder();
        for (String permission : permissions) {
            builderData.append(permission + "\r\n");
        }
        boolean flag = true;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            //检查其中一个权限是否授权
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                flag = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    new AlertDialog.Builder(activity)
                            .setMessage("您好，缺少运行需要的权限：\r\n 请允许，否则将影响部分功能的正常使用。")
                            .setPositiveButton("确定", new FragmentRequestPermissionListener(this, activity, permissions)).show();
                } else {
                    //权限请求结果在onRequestPermissionsResult回调
                    requestPermissions(permissions, 1024);
                }
                break;
            }
        }
        // When everything is already granted, the callback runs immediately and no request is
        // made.
        if (flag && this.callback != null)
            this.callback.onPermissionsGranted();
    }
}
