/*
 * Screen for creating a goods item. A radio group switches between a profile fragment and a stock
 * fragment, and the title bar's right image gathers both into a NewGoodsEntry that goes to the
 * presenter's model for saving. initData needs goodsSyncService already set: it reads the device
 * info from it first and starts syncing at the end. The entry built on save is kept in a field so
 * that onSaveSuccess can strip it and cache it under CacheKey.NEW_GOODS, which the profile
 * fragment reads on its next start to prefill fields. onSaveFailed drops it.
 */
package com.suke.product.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.suke.entry.DeviceInfo;
import com.suke.entry.GoodsEntry;
import com.suke.entry.NewGoodsEntry;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.service.IGoodsSyncService;

import core.common.util.helper.AppUtils;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import com.product.module.news.contract.NewProductPresenter;
import com.product.module.news.contract.NewProductView;
import com.product.module.news.presenter.NewGoodsCallback;
import com.product.module.news.presenter.ProductPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增商品
 */
@SuppressLint("NewApi")
@Route(path = "/goodsNew/create")
public class NewProductActivity extends DSActivity<NewProductView, NewProductPresenter> implements NewProductView {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.radio_group)
    public RadioGroup group;


    /**
     * Must be non-null before initData runs, which calls getDeviceInfo and startSync on it.
     */
    @Autowired(name = "/app/cache/service")
    public IGoodsSyncService goodsSyncService;

    /**
     * The fragment now shown. It is null until the first radio check, so the first switch hides
     * nothing.
     */
    public Fragment currentFragment;
    public ProductProfileFragment profileFragment;
    public ProductStockFragment stockFragment;
    public Fragment[] fragments;
    /**
     * 0 is the profile tab and 1 the stock tab. onActivityResult forwards results only while this
     * is 0.
     */
    public int currentIndex = 0;
    public DeviceInfo deviceInfo;
    /**
     * Rebuilt on every save attempt and read back in onSaveSuccess. It is set to null on failure.
     */
    public NewGoodsEntry newGoodsEntry;

    @Override
    public int getLayoutId() {
        return R.layout.act_new_product;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        deviceInfo = goodsSyncService.getDeviceInfo();
        titlebar.setBackViewOnClickListener(view -> {
            finish();
        });
        titlebar.setRightImageOnClickListener(view -> {

            // Returns null after showing a toast when the code or price is missing, so nothing is
            // saved.
            GoodsEntry goods = profileFragment.buildGoodsEntry();
            if (goods != null) {
                /**************** 需要同步库存的商品 ****************************/
                List<GoodsSizeStock> stocks = new ArrayList<>();
                // The stock fragment is only added once its tab has been opened. Until then no
                // sizes are read and stocks stays an empty list.
                if (stockFragment.isAdded()) {
                    List<GoodsSizeStock> stockList = stockFragment.getSizeStocks();
                    if (!AppUtils.isEmpty(stockList)) {
                        stocks.addAll(stockList);
                    }
                }
                //设置商品货号
                for (GoodsSizeStock stock : stocks) {
                    stock.setGoodsCode(goods.getCode());
                }
                /**************** 需要同步库存的商品 ****************************/
                newGoodsEntry = new NewGoodsEntry();
                newGoodsEntry.setGoods(goods);
                newGoodsEntry.setStocks(stocks);
                // The store id comes from the device info read at the start of initData.
                newGoodsEntry.setStoreId(deviceInfo.getStoreId());
                ProductPresenter productPresenter = (ProductPresenter) presenter;
                // Saving starts only while the presenter still has a view attached. Otherwise the
                // click does nothing.
                if (productPresenter.getView() != null) {
                    productPresenter.getView().showSaveLoading();
                    productPresenter.model.saveGoods(newGoodsEntry, new NewGoodsCallback(productPresenter));
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Falls back to an empty string when the launching intent has no goodsCode extra.
        String deftCode = "";
        if (bundle != null && bundle.containsKey("goodsCode")) {
            deftCode = bundle.getString("goodsCode");
        }

        profileFragment = new ProductProfileFragment();
        // A fresh bundle carries only the code to the profile fragment. It is read there when its
        // code field is empty.
        bundle = new Bundle();
        bundle.putString("goodsCode", deftCode);
        profileFragment.setArguments(bundle);
        stockFragment = new ProductStockFragment();
        fragments = new Fragment[]{profileFragment, stockFragment};
        // Hides the previous fragment and adds the target on first use or shows it later. Each
        // fragment is added once and keeps its state across switches.
        group.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.btn_profile) {
                currentIndex = 0;
            } else if (id == R.id.btn_stock) {
                currentIndex = 1;
            }
            Fragment target = fragments[currentIndex];
            Fragment fragment = currentFragment;
            // Re-selecting the tab already shown does nothing.
            if (fragment != target) {
                currentFragment = target;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                if (!target.isAdded()) {
                    transaction.add(R.id.fragment_container, target).commit();
                } else {
                    transaction.show(target).commit();
                }
            }
        });
        // The listener is set before this check, so checking the profile button runs it and adds
        // the profile fragment as the first one shown.
        group.check(R.id.btn_profile);

        goodsSyncService.startSync();

    }


    @Override
    public NewProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    public void showSaveLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onSaveSuccess(Boolean result) {
        showToast("新增成功");
        // Stocks, id and timestamps are cleared before caching. The profile fragment's next start
        // prefills only name, remark and property picks from this entry.
        newGoodsEntry.setStocks(null);
        newGoodsEntry.getGoods().setId(null);
        newGoodsEntry.getGoods().setCreateTime(null);
        newGoodsEntry.getGoods().setUpdateTime(null);
        CacheUtils.put(CacheKey.NEW_GOODS, newGoodsEntry);
        // clearData runs only if the stock fragment was ever added.
        if (stockFragment.isAdded()) {
            stockFragment.clearData();
        }
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        // The result carries the goods with id and timestamps already cleared.
        bundle.putSerializable("goods", newGoodsEntry.getGoods());
        it.putExtras(bundle);
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    @Override
    public void onSaveFailed(String msg) {
        showToast(msg);
        newGoodsEntry = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 106 is the supplier pick. The profile fragment starts it with the activity as
        // caller, so the result lands here and is passed on only while the profile tab is current.
        if (currentIndex == 0) {
            if (requestCode == 106) {
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The picture cache directory is deleted before the base class tears down.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
