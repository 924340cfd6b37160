/*
 * Lets the user edit per-colour stock rows in a list: set a colour image from the camera or album
 * and upload it, enter barcodes, and edit size stocks on another screen. Rows are read from the
 * disk cache at the end of initData and written back by the title bar's right button. Child
 * screens use request codes 1000 (image chooser), 1001 (UniformCodeBarCodeActivity) and 1002
 * (ScanCodeBarActivity, which receives and returns the size stocks). onActivityResult applies each
 * result to the adapter's current row or passes it to the uploader. A repeating Timer runs while a
 * barcode field has focus and stops on the row image, delete or barcode actions, or on onStop.
 */
package com.suke.product.ui.create;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.entry.GoodsBarcode;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.ColorStockAdapter;
import com.suke.product.ui.news.ScanCodeBarActivity;
import com.suke.product.ui.news.UniformCodeBarCodeActivity;

import app.common.util.CacheKey;
import app.base.core.FileUploader;
import app.common.dialog.ActionSheetDialog;
import app.base.picker.ChooserUtils;
import e.c.a.a.StringUtils;
import app.storage.cache.core.util.CacheUtils;
import app.module.product.mvp.contract.StockSetPresenter;
import app.module.product.mvp.contract.StockSetView;
import app.module.product.mvp.presenter.StockSetPresenterImpl;
import app.module.product.ui.create.ColorGridLayoutManager;
import app.module.product.ui.create.ColorMenuCallback;
import app.module.product.ui.create.FileAccessPermissionCallback;
import app.module.product.ui.create.FileUploadCallback;
import app.module.product.ui.create.RefreshStockTask;
import app.module.product.ui.create.ScanAccessPermissionCallback;
import app.module.product.ui.create.StockListTypeToken;
import core.common.util.helper.AppUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Edits per-colour stock rows for a goods item. Rows are loaded from and saved to the disk cache
 * under CacheKey.GOODS_STOCKS, not passed through Intent extras.
 */
public class GoodsStockSetActivity extends DSActivity<StockSetView, StockSetPresenter>
    implements StockSetView {

  @BindView(R2.id.titleBar)
  public CommonTitlebar titleBar;
  @BindView(R2.id.rcv_stock)
  public RecyclerView recyclerView;

  public ColorStockAdapter adapter;
  public Timer timer;
  /**
   * The row whose image menu was last opened. It stays -1 until a row is chosen, and
   * clearItemImage treats -1 as no row.
   */
  public int selectedPosition = -1;
  /**
   * Requested as one set by both requestFileAccess and requestScanAccess on API 23 and above.
   */
  public String[] permissions = new String[]{
      permission.CAMERA,
      permission.WRITE_EXTERNAL_STORAGE,
      permission.READ_EXTERNAL_STORAGE,
  };

  @Override
  public int getLayoutId() {
    return R.layout.act_goods_stock_set;
  }

  @Override
  public StockSetPresenter createPresenter() {
    return new StockSetPresenterImpl();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    applyDefaultStatusBar();
    titleBar.setBackViewOnClickListener(view -> finish());
    titleBar.setRightImageOnClickListener(view -> {
      // Saves the current rows back to the same cache key that initData reads at its end. The
      // result Intent carries no data.
      String json = StringUtils.getGson().toJson(adapter.getData());
      CacheUtils.put(CacheKey.GOODS_STOCKS, json);
      setResult(RESULT_OK, new Intent());
      finish();
    });
    ColorGridLayoutManager layoutManager = new ColorGridLayoutManager(this, this,1, false);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new ColorStockAdapter(new ArrayList<>());
    adapter.bindToRecyclerView(recyclerView);
    // The cast expects the default item animator, which is a SimpleItemAnimator. Turning off
    // change animations stops notifyItemChanged from cross-fading a row while it is being edited.
    SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
    animator.setSupportsChangeAnimations(false);
    adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
      int id = v.getId();
      if (id == R.id.iv_color_image) {
        cancelTimer();
        selectedPosition = position;
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册导入");
        items.add("移除");
        Map<Integer, Integer> map = new HashMap<>();
        // Key 2 is the index of the third item, so only the remove entry is drawn red; the other
        // items use the blue colour set below.
        map.put(2, R.color.red_text_color);
        ActionSheetDialog dialog = AppUtils
            .createActionSheet(this, items, "取消", new ColorMenuCallback(this));
        dialog.setItemColors(getResources().getColor(R.color.blue_text_color), map);
        dialog.show();
      } else if (id == R.id.iv_color_del) {
        cancelTimer();
      } else if (id == R.id.iv_goods_barCode) {
        cancelTimer();
        // The position is stored on the adapter before launch, because the 1001 result is applied
        // to whichever row getCurrentPosition returns.
        adapter.setCurrentPosition(position);
        navigateTo(UniformCodeBarCodeActivity.class, 1001);
      }
    });
    // A null stock only stops the timer. Otherwise the stocks list is sent as a Serializable
    // extra, and the edited list comes back under the same "stock" key with request 1002.
    adapter.setOnBarCodeClickListener((color, size, stock) -> {
      cancelTimer();
      if (stock == null) {
        return;
      }
      List<GoodsSizeStock> stocks = stock.getStocks();
      Bundle bundle = new Bundle();
      bundle.putSerializable("stock", (Serializable) stocks);
      navigateTo(ScanCodeBarActivity.class, bundle, 1002);
    });
    adapter.setOnBarCodeFocusListener((hasFocus, position) -> {
      // At most one Timer runs, because a new one is made only when none exists. It fires
      // RefreshStockTask after 300 ms and then every 3000 ms, on the Timer's own thread.
      if (hasFocus && timer == null) {
        timer = new Timer();
        RefreshStockTask task = new RefreshStockTask(this);
        timer.schedule(task, 300, 3000);
      }
    });
    // Loaded after the adapter is bound. For a null cache string Gson returns null, and that null
    // is passed to setNewData unchanged.
    String stocksCache = CacheUtils.getString(CacheKey.GOODS_STOCKS);
    List<GoodsColorStock> list = StringUtils.getGson()
        .fromJson(stocksCache, new StockListTypeToken(this).getType());
    adapter.setNewData(list);
  }

  /**
   * A cancelled Timer cannot schedule again, so it is also nulled; the next barcode focus then
   * creates a fresh one.
   */
  public final void cancelTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @Override
  public void onScanStarted() {
    dismissDialog();
  }

  /**
   * Sets the images value of the selected row to an empty string and redraws only that row.
   */
  public void clearItemImage() {
    if (selectedPosition >= 0) {
      adapter.getData().get(selectedPosition).setImages("");
      adapter.notifyItemChanged(selectedPosition);
    }
  }

  /**
   * The work is posted to the UI thread because it changes the adapter, so callers on any thread
   * can use it. A null result or an existing barcode shows msg and leaves the row as it is;
   * otherwise the barcode is written to the row at position.
   */
  @Override
  public void showBarcodeItem(GoodsBarcode result, int position, String barcode, String msg) {
    runOnUiThread(() -> {
      if (result == null || result.isExist()) {
        showToast(msg);
      } else {
        adapter.setBarCodeAt(barcode, position);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and results without data are dropped for all three request codes.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    if (requestCode == 1000) {
      // Request 1000 is the result of both the camera and the album chooser. An empty path shows
      // an error toast; otherwise the loading text is shown while FileUploader sends the file and
      // FileUploadCallback receives the outcome.
      String path = ChooserUtils.getResultPath(data);
      if (TextUtils.isEmpty(path)) {
        showToast("文件无效");
      } else {
        showLoadingText("正在上传");
        new FileUploader().upload(new File(path), new FileUploadCallback(this));
      }
    } else if (requestCode == 1001) {
      // Applied to the adapter's current position, which was set before the barcode screen was
      // launched.
      String barcode = data.getStringExtra("result");
      queryStock(adapter.getCurrentPosition(), barcode);
    } else if (requestCode == 1002) {
      // The returned list replaces the stocks of the row at the adapter's current position.
      List<GoodsSizeStock> stocks = (List<GoodsSizeStock>) data.getExtras()
          .getSerializable("stock");
      int position = adapter.getCurrentPosition();
      adapter.setStocksAt(stocks, position);
    }
  }

  public final void queryStock(int position, String barcode) {
    // An empty barcode is applied directly, without a lookup.
    if (TextUtils.isEmpty(barcode)) {
      // Marked as not existing, so showBarcodeItem writes the empty value to the row and clears
      // it.
      GoodsBarcode goodsBarcode = new GoodsBarcode();
      goodsBarcode.setExist(false);
      goodsBarcode.setBarcode(barcode);
      showBarcodeItem(goodsBarcode, position, barcode, "");
      return;
    }
    // The goods code, colour id and size id for the check come from the row's first size stock.
    // For a row with no size stocks all three are sent as null, and the row position is passed
    // along with the barcode.
    GoodsColorStock stock = adapter.getItem(position);
    String goodsCode = null;
    String colorId = null;
    String sizeId = null;
    if (!AppUtils.isEmpty(stock.getStocks())) {
      GoodsSizeStock sizeStock = stock.getStocks().get(0);
      goodsCode = sizeStock.getGoodsCode();
      colorId = sizeStock.getColorId();
      sizeId = sizeStock.getSizeId();
    }
    presenter.checkBarcode(goodsCode, colorId, sizeId, barcode, position);
  }

  @Override
  public void onStop() {
    // Stopping the timer here keeps RefreshStockTask from firing while the screen is not visible.
    super.onStop();
    cancelTimer();
  }

  /**
   * On API 23 and above the runtime request is made with FileAccessPermissionCallback. Below that,
   * permissions are granted at install time, so the camera opens directly with request code 1000.
   */
  public final void requestFileAccess() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(this, permissions, new FileAccessPermissionCallback(this));
    } else {
      ChooserUtils.openCamera(this, 1000);
    }
  }

  /**
   * Same pattern with ScanAccessPermissionCallback. Below API 23 it opens the album directly, and
   * that result also arrives as request 1000.
   */
  public final void requestScanAccess() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(this, permissions, new ScanAccessPermissionCallback(this));
    } else {
      ChooserUtils.openAlbum(this, 1, 1000);
    }
  }
}
