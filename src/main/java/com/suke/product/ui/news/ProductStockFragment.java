/*
 * Shows a store's per-color stock rows in a RecyclerView and drives editing of color images,
 * barcodes and size stock through child activities and dialogs. Row actions launch activities with
 * request codes 10 (color selection), 11 (camera or album image), 1001 (single barcode scan) and
 * 1002 (batch scan), and onActivityResult routes each result back into the adapter or into
 * saveBarcode. Two indices are shared state: selectedIndex marks the row whose image is being
 * changed, and the adapter's current position marks the row a barcode result belongs to. A Timer
 * running StockBarcodeTimerTask starts when a barcode field gains focus and is cancelled before
 * other row actions, on new colors and in onStop.
 */
package com.suke.product.ui.news;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.suke.entry.DeviceInfo;
import com.suke.entry.GoodsBarcode;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.ColorStockAdapter;
import com.suke.product.ui.properties.PropertiesChooseActivity;

import core.common.util.helper.AppUtils;

import com.annimon.stream.Stream;
import app.common.dialog.ActionSheetDialog;
import app.common.dialog.ConfirmDialog;
import app.base.core.FileUploader;
import app.common.util.CacheKey;
import app.base.picker.ChooserUtils;
import app.storage.cache.core.util.CacheUtils;
import app.module.product.mvp.contract.StockSetPresenter;
import app.module.product.mvp.contract.StockSetView;
import app.module.product.mvp.presenter.StockSetPresenterImpl;
import app.module.product.view.listener.BarcodeResultRunnable;
import app.module.product.view.listener.ColorImageSheetListener;
import app.module.product.view.listener.ColorImageUploadCallback;
import app.module.product.view.listener.DeleteColorConfirmListener;
import app.module.product.view.listener.PickAlbumPermissionCallback;
import app.module.product.view.listener.StockBarcodeTimerTask;
import app.module.product.view.listener.StockLayoutManager;
import app.module.product.view.listener.TakePhotoPermissionCallback;
import app.store.product.ui.properties.PropertiesType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ProductStockFragment extends DSFragment<StockSetView, StockSetPresenter> implements StockSetView {

    @BindView(R2.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R2.id.rcv_stock)
    public RecyclerView recyclerView;
    public ColorStockAdapter adapter;
    public DeviceInfo deviceInfo;

    /**
     * -1 means no row is selected, and removeSelectedImage does nothing while it is negative.
     */
    public int selectedIndex = -1;
    /**
     * Requested together on API 23 and above before opening either the camera or the album.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Null whenever no periodic barcode task is scheduled; the focus listener relies on this to
     * avoid starting a second timer.
     */
    public Timer timer;

    public static ColorStockAdapter getAdapter(ProductStockFragment fragment) {
        return fragment.adapter;
    }

    public static int getSelectedIndex(ProductStockFragment fragment) {
        return fragment.selectedIndex;
    }

    public static void startTakePhoto(ProductStockFragment fragment) {
        fragment.takePhoto();
    }

    public static void startPickFromAlbum(ProductStockFragment fragment) {
        fragment.pickFromAlbum();
    }

    /**
     * Example: with selectedIndex 2, row 2's images are set to an empty string and only that row
     * is redrawn; with -1 nothing changes.
     */
    public static void removeSelectedImage(ProductStockFragment fragment) {
        if (fragment.selectedIndex >= 0) {
            ((GoodsColorStock) fragment.adapter.getData().get(fragment.selectedIndex)).setImages("");
            fragment.adapter.notifyItemChanged(fragment.selectedIndex);
        }
    }

    public static void requestSaveBarcode(ProductStockFragment fragment, int index, String barcode) {
        fragment.saveBarcode(index, barcode);
    }

    /**
     * Returns the index it stored so callers can use the assignment inline.
     */
    public static int setSelectedIndex(ProductStockFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pro_stock;
    }

    @Override
    public StockSetPresenter createPresenter() {
        return new StockSetPresenterImpl();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View view) {
        // The store name shown here and the store and company ids used by getSizeStocks come from
        // this cached device info.
        deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        tvStoreName.setText(deviceInfo.getStoreName());
        RecyclerView.LayoutManager layoutManager = new StockLayoutManager(this, getActivity(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; rows arrive only through the color-selection result under request 10.
        adapter = new ColorStockAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        //修改RecyclerView的闪动
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Every branch cancels the barcode timer first, so the periodic task stops before the
        // dialog or child activity takes over.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            int i = view1.getId();
            if (i == R.id.iv_color_image) { //拍照，相册导入，移除
                cancelTimer();
                // Remembered so the sheet's later choice applies to this row; removeSelectedImage
                // reads it.
                selectedIndex = position;
                List<String> items = new ArrayList<>();
                items.add("拍照");
                items.add("相册导入");
                items.add("移除");
                // Maps sheet item index 2, the third entry, to red; the other items take the blue
                // color set below.
                Map<Integer, Integer> integerMap = new HashMap<>();
                integerMap.put(2, R.color.red_text_color);
                ActionSheetDialog dialog = AppUtils.createActionSheet(getActivity(), items, "取消", new ColorImageSheetListener(this));
                dialog.setItemColors(getResources().getColor(R.color.blue_text_color), integerMap);
                dialog.show();
            } else if (i == R.id.iv_color_del) { //移除
                cancelTimer();
                FragmentActivity activity = getActivity();
                // The position travels with the confirm listener, so deletion does not depend on
                // selectedIndex.
                new ConfirmDialog(activity).show("温馨提示", "您确定要删除此颜色吗？", new DeleteColorConfirmListener(this, position));
            } else if (i == R.id.iv_goods_barCode) { //条码
                cancelTimer();
                // Stored in the adapter so the 1001 result, which carries only the barcode text,
                // can be saved to this row.
                adapter.setCurrentPosition(position);
                navigateTo(UniformCodeBarCodeActivity.class, 1001);
            }
        });

        // Sends the row's size stocks to the batch scan screen; the edited list returned under
        // request 1002 is written back at the adapter's current position.
        adapter.setOnBarCodeClickListener((colorIndex, sizeIndex, item) -> { //批量扫码
            cancelTimer();
            if (item == null) {
                return;
            }
            List<GoodsSizeStock> sizeStocks = item.getStocks();
            Bundle bundle = new Bundle();
            bundle.putSerializable("stock", (Serializable) sizeStocks);
            navigateTo(ScanCodeBarActivity.class, bundle, 1002);
        });
        adapter.setOnBarCodeFocusListener((hasFocused, index) -> { //条码聚焦
            // Losing focus does not stop the timer; it runs first after 300 ms and then every 3000
            // ms until cancelTimer is called.
            if (hasFocused && timer == null) {
                timer = new Timer();
                timer.schedule(new StockBarcodeTimerTask(this), 300L, 3000L);
            }
        });
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is nulled to let the focus listener
     * create a fresh one.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Keeps the adapter but empties its list and resets the image selection.
     */
    public void clearData() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        selectedIndex = -1;
    }

    /**
     * Flattens all rows into one list of size stocks, or returns null when the adapter is missing
     * or has no rows. A color with sizes contributes them as they are; a color without sizes
     * becomes one new entry carrying its color id, name, number as existing number, images, and
     * the store and company ids. Example: color A with 3 sizes and color B with none give 4
     * entries.
     */
    public List<GoodsSizeStock> getSizeStocks() {
        if (adapter != null && !AppUtils.isEmpty((Collection) adapter.getData())) {
            List<GoodsSizeStock> stocks = new ArrayList<>();
            List<GoodsColorStock> colorStocks = adapter.getData();
            for (int i = 0; i < colorStocks.size(); i++) {
                GoodsColorStock colorStock = colorStocks.get(i);
                if (!AppUtils.isEmpty((Collection) colorStock.getStocks())) {
                    stocks.addAll(colorStock.getStocks());
                } else {
                    GoodsSizeStock sizeStock = new GoodsSizeStock();
                    sizeStock.setColorId(colorStock.getColorId());
                    sizeStock.setColorName(colorStock.getColorName());
                    sizeStock.setExistingNumber(colorStock.getNumber());
                    sizeStock.setImages(colorStock.getImages());
                    sizeStock.setStoreId(deviceInfo.getStoreId());
                    sizeStock.setCompanyId(deviceInfo.getCompanyId());
                    stocks.add(sizeStock);
                }
            }
            return stocks;
        }
        return null;
    }

    @OnClick(R2.id.topview)
    public void addStock(View v) {
        // Passes the ids of colors already present to the chooser; the chosen list comes back
        // under request 10.
        Bundle bundle = new Bundle();
        bundle.putSerializable("properties", PropertiesType.COLOR);
        List<String> colorIds = new ArrayList<>();
        if (adapter != null) {
            // Stream.ofNullable yields an empty stream for a null list, so an absent list gives an
            // empty id list.
            colorIds = Stream.ofNullable(adapter.getData()).map(GoodsColorStock::getColorId).toList();
        }
        bundle.putStringArrayList("colorIds", (ArrayList) colorIds);
        navigateTo(PropertiesChooseActivity.class, bundle, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Cancelled results, or results without an Intent, are ignored for every request code.
        if (resultCode == activity.RESULT_OK && data != null) {
            if (requestCode == 10) { // 添加颜色
                Bundle bundle = data.getExtras();
                List<GoodsColorStock> colorStocks = (List<GoodsColorStock>) bundle.getSerializable("color");
                cancelTimer();
                // The returned list replaces all rows, so old positions no longer apply and both
                // the adapter position and selectedIndex are reset.
                adapter.setCurrentPosition(-1);
                adapter.setNewData(colorStocks);
                selectedIndex = -1;
            } else if (requestCode == 11) {
                String path = ChooserUtils.getResultPath(data);
                // An empty path from the chooser shows a toast and uploads nothing.
                if (TextUtils.isEmpty(path)) {
                    showToast("文件无效");
                } else {
                    showLoadingText("正在上传");
                    new FileUploader().upload(new File(path), new ColorImageUploadCallback(this));
                }
            } else if (requestCode == 1001) { //扫条码
                String barcode = data.getStringExtra("result");
                // Uses the row recorded when the barcode icon was tapped.
                saveBarcode(adapter.getCurrentPosition(), barcode);
            } else if (requestCode == 1002) { //扫一次填充
                Bundle bundle = data.getExtras();
                List<GoodsSizeStock> sizeStocks = (List<GoodsSizeStock>) bundle.getSerializable("stock");
                int index = adapter.getCurrentPosition();
                adapter.setStocksAt(sizeStocks, index);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the periodic barcode task while the fragment is not visible.
        cancelTimer();
    }

    @Override
    public void onScanStarted() {
        dismissDialog();
    }

    @Override
    public void showBarcodeItem(GoodsBarcode goodsBarcode, int index, String source, String msg) {
        // Runs BarcodeResultRunnable on the UI thread whichever thread calls this; saveBarcode
        // also calls it directly for empty input.
        getActivity().runOnUiThread(new BarcodeResultRunnable(this, goodsBarcode, source, index, msg));
    }

    public final void saveBarcode(int index, String sourceBarcode) {
        // An empty barcode skips the presenter: a GoodsBarcode marked as not existing is reported
        // straight away with an empty message.
        if (TextUtils.isEmpty(sourceBarcode)) {
            GoodsBarcode barcode = new GoodsBarcode();
            barcode.setExist(false);
            barcode.setBarcode(sourceBarcode);
            showBarcodeItem(barcode, index, sourceBarcode, "");
            return;
        }
        GoodsColorStock colorStock = adapter.getItem(index);
        String goodsCode = null, colorId = null, sizeId = null;
        // Goods, color and size ids come from the row's first size stock; a row without sizes
        // sends all three as null.
        if (!AppUtils.isEmpty((Collection) colorStock.getStocks())) {
            GoodsSizeStock sizeStock = colorStock.getStocks().get(0);
            goodsCode = sizeStock.getGoodsCode();
            colorId = sizeStock.getColorId();
            sizeId = sizeStock.getSizeId();
        }
        presenter.checkBarcode(goodsCode, colorId, sizeId, sourceBarcode, index);
    }

    public final void takePhoto() {
        // From API 23 runtime permissions are requested first and the callback continues the flow;
        // earlier versions open the camera directly with request code 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(getActivity(), permissions, new TakePhotoPermissionCallback(this));
        } else {
            ChooserUtils.openCamera(ProductStockFragment.this, 11);
        }
    }

    public final void pickFromAlbum() {
        // Same permission split as takePhoto; the album result also returns under request code 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(getActivity(), permissions, new PickAlbumPermissionCallback(this));
        } else {
            ChooserUtils.openAlbum(ProductStockFragment.this, 1, 11);
        }
    }
}
