/*
 * Shows a store-by-size stock table for one goods item and color. initData reads the goods and
 * color from the intent extras, sets the title, and enqueues a queryStoreStock request. Its
 * callback is given a result holder and a StockLoader wrapping the presenter. showStoreStock later
 * takes the entity, sorts each store's sizes, builds the column headers from the first store and
 * passes all stores to StoreStockAdapter.
 */
package com.suke.product.ui;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.hrecycler.HRecyclerView;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.stock.StoreColorStockEntity;
import com.suke.entry.stock.StoreStockEntity;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.StoreStockAdapter;

import core.common.util.helper.AppUtils;

import com.annimon.stream.Stream;
import app.framework.http.ApiManager;
import app.framework.http.ApiResult;
import app.module.product.api.ProductApi;
import app.module.product.contract.StoreStockPresenter;
import app.module.product.contract.StoreStockView;
import app.module.product.contract.model.StockRequestCallback;
import app.module.product.contract.model.StockResultHolder;
import app.module.product.contract.presenter.StockLoader;
import app.module.product.contract.presenter.StoreStockPresenterImpl;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 门店库存
 */

public class StoreStockActivity extends DSActivity<StoreStockView, StoreStockPresenter> implements StoreStockView {
    @BindView(R2.id.titleBar)
    public CommonTitlebar titleBar;
    @BindView(R2.id.hRecyclerView)
    public HRecyclerView hRecyclerView;
    public String goodsId;
    public String colorId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_stock;
    }

    @Override
    public StoreStockPresenter createPresenter() {
        return new StoreStockPresenterImpl();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching intent must carry extras; all four values are read as strings and may be
        // null.
        String goodsCode = getIntent().getExtras().getString("goodsCode");
        goodsId = getIntent().getExtras().getString("goodsId");
        colorId = getIntent().getExtras().getString("colorId");
        String colorName = getIntent().getExtras().getString("colorName");

        titleBar.setBackViewOnClickListener(v -> finish());
        // Joins code and color name with " + "; a missing value appears as "null".
        titleBar.setTitleText(goodsCode + " + " + colorName);

        // 查询门店库存
        StoreStockPresenterImpl stockPresenter = (StoreStockPresenterImpl) presenter;
        // The cast holds because createPresenter returns StoreStockPresenterImpl. No request is
        // made, and no loading is shown, when the presenter has no view or goodsId is empty.
        if (stockPresenter.getView() != null && !TextUtils.isEmpty(goodsId)) {
            // A missing color id is sent as an empty string rather than null.
            String color = TextUtils.isEmpty(colorId) ? "" : colorId;
            stockPresenter.getView().showLoading();
            StockResultHolder resultHolder = new StockResultHolder();
            StockLoader loader = new StockLoader(stockPresenter);
            Call<ApiResult<StoreStockEntity>> call = ApiManager.Holder.INSTANCE.create(ProductApi.class).queryStoreStock(goodsId, color);
            ApiManager.Holder.INSTANCE.enqueue(call, new StockRequestCallback(resultHolder, loader));
        }
    }

    @Override
    public void showStoreStock(StoreStockEntity entity) {
        List<StoreColorStockEntity> colorStock = entity.getColorStock();
        // An empty or missing store list leaves the table as it was.
        if (AppUtils.isEmpty(colorStock)) {
            return;
        }

        // Sorting uses GoodsSizeStock's natural order. It runs before the headers and cells are
        // built, so both follow the same order.
        for (StoreColorStockEntity c : colorStock) {
            if (c.getSizeStock() != null) {
                Collections.sort(c.getSizeStock());
            }
        }

        // Headers come from the first store only, so columns line up with other rows only when
        // every store lists the same sizes.
        List<String> sizeNamesList = Stream.ofNullable(colorStock.get(0).getSizeStock())
                .map(GoodsSizeStock::getSizeName)
                .toList();
        // A null or empty result becomes an empty list, which gives a table with no size columns.
        if (AppUtils.isEmpty(sizeNamesList)) {
            sizeNamesList = new ArrayList<>();
        }

        String[] sizeNamesArray = new String[sizeNamesList.size()];
        for (int i = 0; i < sizeNamesList.size(); i++) {
            sizeNamesArray[i] = sizeNamesList.get(i);
        }

        hRecyclerView.setHeaderListData(sizeNamesArray);
        StoreStockAdapter adapter = new StoreStockAdapter(this, colorStock);
        hRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Ending the loading state dismisses the base activity's dialog.
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        showWarning(msg);
    }
}
