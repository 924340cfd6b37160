/*
 * Lets the user fill in barcodes for every size of one color, by camera scan or by typing, and
 * returns the edited list. The size stocks arrive in the "stock" extra, and initData builds one
 * row per size, keeping its EditText in editTexts under the same index as stocks and the
 * container's child order. A scan goes to the selected row and is checked through
 * BarcodeCheckModel; setBarcode then writes it into both the stock and the EditText unless another
 * row already has it. The scanner is restarted one second after each scan through the shared
 * Handler, and onBackPressed always returns the list with RESULT_OK under "stock".
 */
package com.suke.product.ui.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;

import core.common.util.helper.AppUtils;

import app.common.util.Logger;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.module.product.mvp.model.BarcodeCheckModel;
import app.module.product.view.listener.ScanBarcodeTimerTask;
import app.module.product.view.listener.ScanBarcodeCheckCallback;
import app.module.product.view.listener.ScanRestartRunnable;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

/**
 * 一次性扫码
 */
public class ScanCodeBarActivity extends DSActivity implements QRCodeView.Delegate {

    public CommonTitlebar titlebar;
    public ZBarView zbarView;
    public LinearLayout barcodeContainer;
    public List<GoodsSizeStock> stocks;
    /**
     * 当前条码输入框的位置
     */
    public int selectedIndex = -1;

    /**
     * Maps index to EditText; the same index addresses stocks and the container's child views.
     */
    public SparseArray<EditText> editTexts = new SparseArray<>();
    /**
     * Non-null only while a ScanBarcodeTimerTask is scheduled.
     */
    public Timer timer;

    /**
     * Shared by all instances; onDestroy() removes only that instance's pending posts, and
     * initData() creates a new one if it is null.
     */
    public static Handler mHandler = new Handler();

    public static int getSelectedIndex(ScanCodeBarActivity activity) {
        return activity.selectedIndex;
    }

    public static List getStocks(ScanCodeBarActivity activity) {
        return activity.stocks;
    }

    public static SparseArray getEditTexts(ScanCodeBarActivity activity) {
        return activity.editTexts;
    }

    public static ZBarView getZbarView(ScanCodeBarActivity activity) {
        return activity.zbarView;
    }

    public static void requestCheckBarcode(ScanCodeBarActivity activity, int index, String source) {
        activity.checkBarcode(index, source);
    }

    public static void requestSetBarcode(ScanCodeBarActivity activity, String barcode, int index) {
        activity.setBarcode(barcode, index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_scan_barcode;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; barcode checks use BarcodeCheckModel directly in checkBarcode.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        // 共享的 Handler 为空时重新创建
        if (mHandler == null) {
            mHandler = new Handler();
        }
        titlebar = (CommonTitlebar) findViewById(R.id.titlebar);
        zbarView = (ZBarView) findViewById(R.id.zbarview);
        barcodeContainer = (LinearLayout) findViewById(R.id.layout_barcode);
        titlebar.setBackViewOnClickListener(v -> onBackPressed());
        zbarView.setDelegate(this);
        Intent intent = getIntent();
        // The list is edited in place, and the same object is returned from onBackPressed.
        stocks = (List<GoodsSizeStock>) intent.getSerializableExtra("stock");
        if (!AppUtils.isEmpty((Collection) stocks)) {
            // Rows are built only for a non-empty list; otherwise selectedIndex stays -1 and scans
            // are not checked.
            barcodeContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < stocks.size(); i++) {
                GoodsSizeStock stock = stocks.get(i);
                // Inflated without a parent; addView below attaches it at position i so the child
                // order matches the index.
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.scan_barcode_item, null);
                TextView tvGoodsSize = view.findViewById(R.id.tv_goods_size);
                EditText etGoodsBarcode = view.findViewById(R.id.et_goods_barCode);
                editTexts.put(i, etGoodsBarcode);
                tvGoodsSize.setText(AppUtils.nullToEmpty(stock.getSizeName()));
                etGoodsBarcode.setText(AppUtils.nullToEmpty(stock.getBarCode()));
                // Copied into a final local so each listener keeps its own row index.
                final int index = i;
                etGoodsBarcode.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        selectIndex(index);
                        // The null check keeps a single periodic task, started 300 ms after the
                        // first focus and repeating every 3000 ms.
                        if (timer == null) {
                            timer = new Timer();
                            timer.schedule(new ScanBarcodeTimerTask(this), 300L, 3000L);
                        }
                    }
                });
                barcodeContainer.addView(view, i);
            }
            // Highlights the first row so a scan has a target before any field is focused.
            selectIndex(0);
        }
    }

    /**
     * Moves the highlight: the new row is turned on, then the old row off, then the index is
     * stored. Example: going from 1 to 3 selects row 3 and unselects row 1; selecting the current
     * row does nothing.
     */
    public final synchronized void selectIndex(int index) {
        if (selectedIndex == index) {
            return;
        }
        setItemSelected(index, true);
        if (selectedIndex >= 0) {
            setItemSelected(selectedIndex, false);
        }
        selectedIndex = index;
    }

    public final synchronized void setItemSelected(int index, boolean isSelected) {
        // Indices outside 0 to childCount-1, such as -1, are ignored.
        if (index < 0 || index > barcodeContainer.getChildCount() - 1) {
            return;
        }
        View childView = barcodeContainer.getChildAt(index);
        TextView tvGoodsSize = childView.findViewById(R.id.tv_goods_size);
        EditText etGoodsBarcode = editTexts.get(index);

        tvGoodsSize.setSelected(isSelected);
        etGoodsBarcode.setSelected(isSelected);
    }


    @Override
    public void onBackPressed() {
        // The list goes back even if nothing changed; ProductStockFragment reads it under request
        // 1002.
        Bundle bundle = new Bundle();
        bundle.putSerializable("stock", (Serializable) stocks);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        if (zbarView != null) {
            zbarView.m();
            zbarView.n();
            zbarView.e();
            stocks = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy(). This instance's pending restart posts are dropped, so a
        // delayed restart never runs after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(this);
        }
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
        // The periodic task is cancelled whenever the activity stops.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onStop();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty decode results are ignored without vibrating or touching the scanner.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String s = "条码：" + result;
        Logger.log(Logger.TAG, s);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        zbarView.a();
        zbarView.n();
        // A successful scan ends the periodic task; focusing a field again starts a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // With no selected row, the scan is logged but not checked or stored.
        if (selectedIndex >= 0) {
            checkBarcode(selectedIndex, result);
        }
        if (mHandler != null) {
            // Posted with this activity as the token, which is the token onDestroy removes.
            mHandler.postAtTime(new ScanRestartRunnable(this), this, SystemClock.uptimeMillis() + 1000L);
        }
    }

    /**
     * 校验条码
     */
    public final void checkBarcode(int index, String source) {
        BarcodeCheckModel checkItemBarcode = new BarcodeCheckModel();
        // index must be valid for stocks, because the stock is read before the empty check.
        GoodsSizeStock stock = stocks.get(index);
        // An empty source bypasses the remote check and goes straight to setBarcode.
        if (TextUtils.isEmpty(source)) {
            setBarcode(source, index);
            return;
        }
        // The callback is built with the source text and row index.
        checkItemBarcode.checkBarcode(stock.getGoodsCode(), stock.getColorId(), stock.getSizeId(), source, new ScanBarcodeCheckCallback(this, source, index));
    }

    public final synchronized void setBarcode(String barcode, int index) {
        // The method lock covers only the posting; the duplicate check and the writes run later on
        // the UI thread.
        runOnUiThread(() -> {
            // A duplicate leaves both the stock and the field unchanged.
            if (isBarcodeDuplicate(barcode, index)) {
                showInfo("条形码在当前尺码中已经存在");
                return;
            }
            GoodsSizeStock stock = stocks.get(index);
            stock.setBarCode(barcode);
            EditText editText = editTexts.get(index);
            editText.setText(barcode);
            // Puts the cursor after the new text.
            editText.setSelection(barcode.length());
        });
    }

    /**
     * Returns true as soon as any row other than excludeIndex has an equal barcode, and
     * TextUtils.equals also treats two nulls as equal. Example: for rows A, B, null and barcode B,
     * the result is true for excludeIndex 0 and false for excludeIndex 1.
     */
    public final synchronized boolean isBarcodeDuplicate(String barcode, int excludeIndex) {
        boolean isDiff = false;
        for (int i = 0; i < stocks.size(); i++) {
            if (i == excludeIndex) {
                continue;
            }
            GoodsSizeStock stockItem = stocks.get(i);
            if (TextUtils.equals(stockItem.getBarCode(), barcode)) {
                isDiff = true;
                break;
            }
        }
        return isDiff;
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isOpen) {
        if (isOpen) {
            zbarView.f();
        } else {
            zbarView.a();
        }
    }
}
