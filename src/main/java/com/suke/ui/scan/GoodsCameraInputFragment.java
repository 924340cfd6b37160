/*
 * Camera-scanning page that turns each decoded barcode into a stock lookup and a cart addition.
 * initView creates a main-thread Handler, stored both per instance and in the static
 * restartHandler, and marks the view ready. onResume, and becoming visible while resumed, call
 * startScan, which on Android M and later goes through a permission request and otherwise calls
 * the scanner view directly. A decode reaches onScanQRCodeSuccess, which asks the presenter to
 * query goods; the presenter answers through onGoodsResult or onScanFailed, and a complete result
 * goes back to the presenter's addToCart, which reports through showCartResult. The failure
 * branches and showCartResult call restartScan, which schedules startScan one second later.
 */
package com.suke.ui.scan;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.allen.library.SuperTextView;
import com.common.DSFragment;
import com.suke.R;
import com.suke.R2;
import com.suke.entry.BarCodeGoodsResult;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;

import core.common.util.helper.AppUtils;
import app.common.util.Logger;
import app.main.cart.CartManager;
import app.main.mvp.contract.ScanPresenter;
import app.main.mvp.contract.ScanView;
import app.main.mvp.presenter.ScanPresenterImpl;
import app.main.ui.listener.CameraPermissionCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsCameraInputFragment extends DSFragment<ScanView, ScanPresenter> implements ScanView, QRCodeView.Delegate {

    @BindView(R2.id.mZBarView)
    public ZBarView mZBarView;
    @BindView(R2.id.iv_image)
    public ImageView ivImage;
    @BindView(R2.id.tv_num)
    public TextView tvNum;
    @BindView(R2.id.stv_code)
    public SuperTextView stvCode;
    @BindView(R2.id.stv_name)
    public SuperTextView stvName;
    @BindView(R2.id.stv_dest)
    public SuperTextView stvDest;
    @BindView(R2.id.stv_price)
    public SuperTextView stvPrice;
    @BindView(R2.id.stv_remark)
    public SuperTextView stvRemark;
    @BindView(R2.id.stv_switch)
    public SuperTextView stvSwitch;

    /**
     * Badge counter of additions shown by showCartResult, summed across all stock items; nothing
     * in this class resets it.
     */
    public int scanCount = 0;
    /**
     * Raw stock id of the item whose details are on screen; the next result is compared against it
     * to decide whether the detail rows are redrawn.
     */
    public String lastStockId = null;
    /**
     * Static, so all instances share it. restartScan does nothing while it is null, which is the
     * case before the first initView and after onDestroy of the instance that last set it.
     */
    public static Handler restartHandler;
    /**
     * This instance's own handler, kept so onDestroy can cancel its pending restarts and clear the
     * static field only if it still points here.
     */
    private Handler ownHandler;
    /**
     * Set once the scanner delegate is registered; until then isScanEnabled turns away every
     * callback that checks it.
     */
    public boolean viewReady = false;
    /**
     * Passed as a whole to requestPermissions in startScan on Android M and later.
     */
    public String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Gate for the scan, brightness and lookup-result callbacks: they are dropped unless the view
     * is initialised and the fragment is the one visible to the user.
     */
    public final boolean isScanEnabled() {
        return viewReady && getUserVisibleHint();
    }

    public final void restartScan() {
        Logger.log("GoodsCameraInputFragment--", "重新启动扫描");
        if (restartHandler == null) return;
        // Posts startScan 1000 ms later on the handler's thread; onDestroy cancels posts that are
        // still pending through ownHandler.
        restartHandler.postDelayed(this::startScan, 1000);
    }

    public final void startScan() {
        if (mZBarView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android M and later the scanner is started only through the permission
                // callback, which receives this fragment; below M permissions are granted at
                // install time, so the view is called directly.
                requestPermissions(getActivity(), permissions, new CameraPermissionCallback(this));
            } else {
                mZBarView.k();
                mZBarView.l();
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.log("GoodsCameraInputFragment--", "扫描结果：" + result);
        // Decodes that arrive while the fragment is hidden or not yet initialised are dropped, and
        // so are empty results.
        if (!isScanEnabled()) return;
        if (TextUtils.isEmpty(result)) return;

        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);

        if (mZBarView != null) {
            // These two scanner calls run before the lookup; scanning resumes only through
            // restartScan in the result callbacks.
            mZBarView.a();
            mZBarView.n();
        }

        presenter.queryGoods(result);
    }

    @Override
    public void initView(View view) {
        // Both fields get the same Handler. restartScan uses the static one and onDestroy cancels
        // the instance one; a newer instance overwrites the static field.
        restartHandler = ownHandler = new Handler();
        mZBarView.setDelegate(this);
        viewReady = true;
    }

    @Override
    public void reload() {
        // Presenter hook that only closes the current dialog; refreshView is where loading is
        // shown.
        dismissDialog();
    }

    @Override
    public void onScanFailed(String ex) {
        // Ignored while the activity is finishing or the fragment is inactive. Otherwise a restart
        // is scheduled before the warning, so scanning continues after the message.
        if (getActivity().isFinishing()) return;
        if (!isScanEnabled()) return;
        restartScan();
        showWarning(ex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("GoodsCameraInputFragment--", "完全销毁扫描");
        // The view is released for good; later callbacks see null and skip it.
        if (mZBarView != null) {
            mZBarView.e();
            mZBarView = null;
        }

        // Removes every pending restart post. The static handler is cleared only if no newer
        // instance has replaced it, so another live fragment keeps its restart channel.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (restartHandler == ownHandler) restartHandler = null;
            ownHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning is requested again on every resume.
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops spotting and the camera; onResume starts them again.
        if (mZBarView != null) {
            mZBarView.n();
            mZBarView.m();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the fragment becoming visible when it is already resumed, because onResume does
        // not run again then. Before the view exists, startScan does nothing because mZBarView is
        // null.
        if (getUserVisibleHint() && isResumed()) {
            startScan();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_camera_input;
    }

    @Override
    public ScanPresenter createPresenter() {
        return new ScanPresenterImpl();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshView() {
        showLoading();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Reacts only while the fragment is active and the view is alive. A dark reading calls f()
        // only when the fragment is also visible and resumed; every other case calls a().
        if (getActivity().isFinishing()) return;
        if (!isScanEnabled()) return;
        if (mZBarView == null) return;

        if (isDark && getUserVisibleHint() && isResumed()) {
            mZBarView.f();
        } else {
            mZBarView.a();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onGoodsResult(BarCodeGoodsResult goodsResult) {
        if (getActivity().isFinishing()) return;
        if (!isScanEnabled()) return;
        // Each missing part shows its own toast and restarts scanning. Only a result with stock
        // and goods goes on to addToCart, together with the switch state.
        if (goodsResult == null) {
            showToast("无扫描结果");
            restartScan();
            return;
        }
        if (goodsResult.getStock() == null) {
            showToast("暂无库存");
            restartScan();
            return;
        }
        if (goodsResult.getGoods() == null) {
            showToast("无商品基础信息");
            restartScan();
            return;
        }
        presenter.addToCart(goodsResult, stvSwitch.getSwitchIsChecked());
    }

    @Override
    public void showCartResult(List<GoodsCartEntry> entries, BarCodeGoodsResult goodsResult) {
        if (getActivity().isFinishing()) return;
        if (!isScanEnabled()) return;

        // The restart is scheduled first, so scanning resumes one second later whether or not
        // entries came back.
        restartScan();
        if (!AppUtils.isEmpty(entries)) {
            CartManager.getInstance().addAll(entries);
            if (goodsResult != null) {
                if (goodsResult.getStock() == null) {
                    showToast("没有库存信息");
                } else {
                    GoodsEntry goodsEntry = goodsResult.getGoods();
                    // Example: stock ids S1, S1, S2 give badges +1 (details drawn), +2 (details
                    // kept) and +3 (details redrawn for S2). A null id is stored as null, so
                    // consecutive null-id results redraw each time.
                    scanCount++;

                    // A null stock id is compared as "". With the initial null, the first item
                    // always shows its details.
                    if (TextUtils.equals(lastStockId, AppUtils.nullToEmpty(goodsResult.getStock().getId()))) {
                        tvNum.setText("+" + scanCount);
                    } else {
                        lastStockId = goodsResult.getStock().getId();

                        tvNum.setText("+" + scanCount);
                        stvCode.a(AppUtils.nullToEmpty(goodsEntry.getCode()));
                        String colorName = AppUtils.nullToEmpty(goodsResult.getStock().getColorName());
                        String sizeName = AppUtils.nullToEmpty(goodsResult.getStock().getSizeName());
                        stvName.a(AppUtils.nullToEmpty(goodsEntry.getName()));
                        // Colour and size are joined by one space, so two empty names give a
                        // single space.
                        stvDest.a(colorName + " " + sizeName);
                        stvPrice.a(AppUtils.formatPrice(goodsEntry.getPrice()));
                        stvRemark.a(AppUtils.nullToEmpty(goodsEntry.getRemark()));
                        AppUtils.loadImage(getActivity(), goodsResult.getStock().getImages(), ivImage);
                    }
                }
            }
            // 提示有购物车数据发生变化
            EventBus.getDefault().post("购物车数据发生变化", "cart_changed");
        } else {
            // With an empty entry list nothing is added to the cart and no event is posted.
            showToast("暂无匹配的商品库存");
        }
    }
}
