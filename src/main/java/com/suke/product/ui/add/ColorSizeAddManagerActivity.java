/*
 * Shows a goods item's existing color and size stock, lets the user add new colors, new sizes or
 * both, and saves only the new entries. The "colorData" JSON extra is parsed into sourceColors and
 * rendered through a RecyclerView adapter. The add-color and add-size buttons open chooser screens
 * with request codes 11 and 12, and onActivityResult merges each returned selection into the
 * adapter rows. selectedColors and selectedSizes carry the user's choices between these steps. The
 * titlebar's right button picks a save path based on which of them is empty, and onSaveSuccess
 * posts an EventBus message and closes the screen.
 */
package com.suke.product.ui.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;
import com.suke.product.adapter.ColorSizeAddManagerAdapter;

import app.common.util.Logger;
import lib.product.stock.mvp.contract.ColorSizeAddPresenter;
import lib.product.stock.mvp.contract.ColorSizeAddView;
import lib.product.stock.mvp.presenter.ColorSizeAddPresenterImpl;
import lib.product.stock.mvp.presenter.ColorSizeSaveCallback;
import com.annimon.stream.Stream;
import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 颜色尺码添加管理
 */
@Route(path = "/goods/colorSizeAddManager")
public class ColorSizeAddManagerActivity extends DSActivity<ColorSizeAddView, ColorSizeAddPresenter> implements ColorSizeAddView {
    @BindView(2131427804)
    public CommonTitlebar titlebar;
    @BindView(2131427685)
    public RecyclerView recyclerView;
    /**
     * Built in initData with HTML escaping disabled; parses colorData and formats the chooser
     * results written to the log.
     */
    public Gson gson;
    /**
     * Kept after parsing so setupAdapter can re-parse a fresh copy of the original rows whenever
     * the list is reset.
     */
    public String colorData = "";
    /**
     * Replaced by every setupAdapter call, so code must read adapter again after such a call
     * rather than hold an older reference.
     */
    public ColorSizeAddManagerAdapter adapter;
    public List<GoodsColorStock> sourceColors;                 // 原始的颜色尺码数据，由上一个页面传参过来
    public List<GoodsColorStock> selectedColors;               // 选中的颜色
    public List<GoodsProperties> selectedSizes;                // 选中的尺码

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        gson = new GsonBuilder().disableHtmlEscaping().create();
        titlebar.setBackViewOnClickListener(v -> finish());
        // Save button: the four branches cover nothing chosen, sizes only, colors only, and both.
        titlebar.setRightImageOnClickListener(v -> {
            // 都没选择
            if (AppUtils.isEmpty(selectedColors) && AppUtils.isEmpty(selectedSizes)) {
                showToast("请先选择要添加的颜色或尺码");
            }
            // 只选择了尺码
            else if (AppUtils.isEmpty(selectedColors) && !AppUtils.isEmpty(selectedSizes)) {
                // Stays null when there are no source colors.
                List<GoodsSizeStock> buildSizeStocks = null;
                // 用原始的第一个颜色构建要添加的尺码
                if (!AppUtils.isEmpty(sourceColors)) {
                    GoodsColorStock goodsColorStock = sourceColors.get(0);
                    List<GoodsSizeStock> stocks = goodsColorStock.getStocks();
                    // Only the first size of the first original color is used, as a template for
                    // goods code, goods id and store id; the color fields come from that first
                    // color.
                    GoodsSizeStock sizeStock = stocks.get(0);
                    buildSizeStocks = buildSizeStocks(goodsColorStock, sizeStock);
                }
                // The size-only save calls the model directly with a ColorSizeSaveCallback. The
                // cast holds because createPresenter returns a ColorSizeAddPresenterImpl.
                ColorSizeAddPresenterImpl presenterImpl = (ColorSizeAddPresenterImpl) presenter;
                if (presenterImpl.getView() != null) {
                    presenterImpl.getView().showLoadingDialog();
                    presenterImpl.model.addSizeStocks(buildSizeStocks, new ColorSizeSaveCallback(presenterImpl));
                }
            }
            // 只选择了颜色
            else if (!AppUtils.isEmpty(selectedColors) && AppUtils.isEmpty(selectedSizes)) {
                // Sends every size entry of each selected color; addColorStocks already cloned
                // those entries from the first row's sizes.
                List<GoodsSizeStock> stocks = Stream.ofNullable(selectedColors)
                        .flatMap(selectedColor -> Stream.of(selectedColor.getStocks()))
                        .toList();
                presenter.addStocks(stocks);
            }
            // 都选择了
            else if (!AppUtils.isEmpty(selectedColors) && !AppUtils.isEmpty(selectedSizes)) {
                // Both chosen: the adapter rows hold the original colors and the new ones, each
                // with its merged sizes. Entries whose colorId belongs to an original color are
                // skipped. For example, with originals Red and Blue and new color Green with sizes
                // S and M, only Green/S and Green/M are sent.
                List<String> originColorIds = Stream.ofNullable(sourceColors).map(GoodsColorStock::getColorId).toList();
                List<GoodsSizeStock> newStocks = new ArrayList<>();
                List<GoodsColorStock> oldColorStocks = adapter.getData();
                if (!AppUtils.isEmpty(oldColorStocks)) {
                    Stream.ofNullable(oldColorStocks)
                            .forEach(selectedColor -> Stream.ofNullable(selectedColor.getStocks())
                                    .forEach(stock -> {
                                        if (originColorIds.contains(stock.getColorId())) {
                                            return;
                                        }
                                        // Builds a fresh object carrying the size, goods, image,
                                        // store and color fields of the row entry.
                                        GoodsSizeStock goodsSizeStock = new GoodsSizeStock();
                                        goodsSizeStock.setSizeId(stock.getSizeId());
                                        goodsSizeStock.setSizeName(stock.getSizeName());
                                        goodsSizeStock.setSizePid(stock.getSizePid());
                                        goodsSizeStock.setGoodsCode(stock.getGoodsCode());
                                        goodsSizeStock.setGoodsId(stock.getGoodsId());
                                        goodsSizeStock.setImages(stock.getImages());
                                        goodsSizeStock.setStoreId(stock.getStoreId());
                                        goodsSizeStock.setColorId(stock.getColorId());
                                        goodsSizeStock.setColorName(stock.getColorName());
                                        newStocks.add(goodsSizeStock);
                                    })
                            );
                }
                presenter.addStocks(newStocks);
            }
        });
        // 拿到颜色尺码数据
        Bundle bundle = getIntent().getExtras();
        // Without extras or colorData, sourceColors stays null and no adapter is built, so
        // addColor and addSize return early.
        if (bundle != null) {
            colorData = getIntent().getExtras().getString("colorData");
            if (!TextUtils.isEmpty(colorData)) {
                // 传入的原始颜色库存数据
                sourceColors = gson.fromJson(colorData, new TypeToken<List<GoodsColorStock>>() {
                }.getType());
                // Passing null makes setupAdapter parse colorData again. The adapter therefore
                // gets its own objects, and changes to its rows leave sourceColors untouched.
                setupAdapter(null);
            }
        }
    }

    @OnClick(R.id.tv_addColor)
    public void addColor() {
        // Nothing to add against when the screen received no original colors.
        if (AppUtils.isEmpty(sourceColors)) return;
        // 原始《颜色ID》
        List<String> originColorIds = Stream.ofNullable(sourceColors).map(GoodsColorStock::getColorId).toList();
        // 选中的颜色
        List<String> checkedIds = Stream.ofNullable(selectedColors).map(GoodsColorStock::getColorId).toList();
        // Sends the original color ids and the currently checked ids; request code 11 routes the
        // result to addColorStocks.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("colorIds", (ArrayList<String>) originColorIds);
        bundle.putStringArrayList("checkedIds", (ArrayList<String>) checkedIds);
        navigateTo(ChooseAddColorActivity.class, bundle, 11);
    }

    @OnClick(R.id.tv_addSize)
    public void addSize() {
        if (AppUtils.isEmpty(sourceColors)) return;
        // 取第一个颜色的尺码列表
        GoodsColorStock goodsColorStock = sourceColors.get(0);
        List<GoodsSizeStock> stocks = goodsColorStock.getStocks();
        if (AppUtils.isEmpty(stocks)) return;

        // Treats the first color's size ids as the product's existing sizes. The chooser also gets
        // the size group id ("pid") of that color's first size.
        List<String> sizeIds = Stream.of(stocks).map(GoodsSizeStock::getSizeId).toList();
        List<String> checkedIds = Stream.ofNullable(selectedSizes).map(GoodsProperties::getId).toList();

        Bundle bundle = new Bundle();
        bundle.putString("pid", stocks.get(0).getSizePid());
        bundle.putStringArrayList("sizeIds", (ArrayList<String>) sizeIds);
        bundle.putStringArrayList("checkedIds", (ArrayList<String>) checkedIds);
        // Request code 12 is handled by the size branch of onActivityResult.
        navigateTo(ChooseAddSizeActivity.class, bundle, 12);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_colorsize_add_manager;
    }

    @Override
    public ColorSizeAddPresenter createPresenter() {
        return new ColorSizeAddPresenterImpl();
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onSaveSuccess(List<GoodsSizeStock> allStocks) {
        // Clears the selections before the success message is posted and the screen closes.
        selectedColors = null;
        selectedSizes = null;
        // 清除所有颜色和尺码，发布消息
        EventBus.getDefault().post("添加成功", "search_page_colorStock_changed");
        finish();
    }

    /**
     * 添加颜色库存
     * 适用场景：
     * 1.先选择颜色，再选择尺码
     * 2.附加《原始库存颜色》
     */
    public final void addColorStocks(List<GoodsColorStock> _selectedColors) {
        // Any exception is printed and swallowed, leaving the list in whatever state it had
        // reached.
        try {
            // Cleared first, so returning before the loop leaves no selected colors.
            selectedColors = null;
            // 先判断尺码是没有选中的
            if (AppUtils.isEmpty(selectedSizes) || AppUtils.isEmpty(adapter.getData())) {
                // 如果没有选择尺码，需要把之前的颜色列表初始化成《原始库存颜色》
                setupAdapter(null);
            } else {
                // 已有尺码，接着在已有的尺码数据添加颜色库存
                List<GoodsColorStock> data = adapter.getData();
                // When sizes are already chosen, the adapter is rebuilt over its current rows so
                // the size additions are kept.
                setupAdapter(data);
            }
            if (AppUtils.isEmpty(adapter.getData())) return;
            if (AppUtils.isEmpty(_selectedColors)) return;
            // 取第一个颜色，新颜色按它的尺码列表复制
            GoodsColorStock firstColor = adapter.getItem(0);
            selectedColors = new ArrayList<>();
            for (int i = 0; i < _selectedColors.size(); i++) {
                GoodsColorStock selectedColor = _selectedColors.get(i);
                List<GoodsSizeStock> stocks = copySizeStocksForColor(firstColor.getStocks(), selectedColor);
                // The chosen color objects are changed in place and reused both as adapter rows
                // and as selectedColors entries.
                selectedColor.setStocks(null);
                selectedColor.setStocks(stocks);
                selectedColors.add(selectedColor);
            }
            adapter.addData(selectedColors);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据选中的颜色对尺码库存集合进行拷贝
     *
     * @param sourceStocks  第一个颜色的尺码列表
     * @param selectedColor 选中的颜色
     */
    public final List<GoodsSizeStock> copySizeStocksForColor(List<GoodsSizeStock> sourceStocks, GoodsColorStock selectedColor) {
        // A null or empty source gives an empty list, so the new color gets no sizes.
        if (AppUtils.isEmpty(sourceStocks)) return new ArrayList<>();
        List<GoodsSizeStock> stocks = new ArrayList<>();
        for (int i = 0; i < sourceStocks.size(); i++) {
            GoodsSizeStock sourceSize = sourceStocks.get(i);
            // Copies the size and goods fields from the source entry, but takes the color id and
            // name from the selected color.
            GoodsSizeStock goodsSizeStock = new GoodsSizeStock();
            goodsSizeStock.setSizeId(sourceSize.getSizeId());
            goodsSizeStock.setSizeName(sourceSize.getSizeName());
            goodsSizeStock.setSizePid(sourceSize.getSizePid());
            goodsSizeStock.setStoreId(sourceSize.getStoreId());
            goodsSizeStock.setGoodsCode(sourceSize.getGoodsCode());
            goodsSizeStock.setGoodsId(sourceSize.getGoodsId());
            goodsSizeStock.setColorId(selectedColor.getColorId());
            goodsSizeStock.setColorName(selectedColor.getColorName());
            stocks.add(goodsSizeStock);
        }
        return stocks;
    }

    /**
     * A non-empty list is shown as given. A null or empty list is replaced by a new parse of
     * colorData, or by null when there is no colorData.
     */
    public final void setupAdapter(List<GoodsColorStock> sourceStocks) {
        if (AppUtils.isEmpty(sourceStocks)) {
            // 没有传入数据时，用原始颜色库存数据创建adapter
            if (!TextUtils.isEmpty(colorData)) {
                sourceStocks = gson.fromJson(colorData, new TypeToken<List<GoodsColorStock>>() {
                }.getType());
            } else {
                sourceStocks = null;
            }
        }
        // A new adapter and layout manager are created on every call, which drops the previous
        // rows.
        adapter = new ColorSizeAddManagerAdapter(sourceStocks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NewApi")
    public final List<GoodsSizeStock> buildSizeStocks(GoodsColorStock goodsColorStock, GoodsSizeStock goodsSizeStock) {
        List<GoodsSizeStock> stocks = new ArrayList<>();
        if (AppUtils.isEmpty(selectedSizes)) return stocks;
        for (GoodsProperties size : selectedSizes) {
            // 把尺码变成尺码stock
            GoodsSizeStock sizeStock = new GoodsSizeStock();
            sizeStock.setSizeId(size.getId());
            sizeStock.setSizeName(size.getValue());
            sizeStock.setSizePid(size.getPid());
            sizeStock.setGoodsCode(goodsSizeStock.getGoodsCode());
            sizeStock.setGoodsId(goodsSizeStock.getGoodsId());
            sizeStock.setImages(goodsColorStock.getImages());
            sizeStock.setStoreId(goodsSizeStock.getStoreId());
            sizeStock.setColorId(goodsColorStock.getColorId());
            sizeStock.setColorName(goodsColorStock.getColorName());
            sizeStock.setOrderNo(size.getOrderNo());
            stocks.add(sizeStock);
        }
        return stocks;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored.
        if (resultCode == RESULT_OK) {
            if (null == data) return;
            if (requestCode == 11) {
                // Unchecked cast of the serializable "color" extra returned by the color chooser.
                List<GoodsColorStock> _selectedColors = (List<GoodsColorStock>) data.getExtras().getSerializable("color");
                Logger.log(Logger.TAG, "选择返回的颜色：" + gson.toJson(_selectedColors));
                // 如果没有尺码，把颜色数据初始化成《原始颜色》+《选择颜色》
                // 如果有尺码，把新的颜色库存添加到已存在尺码列表中
                addColorStocks(_selectedColors);
            } else if (requestCode == 12) {
                List<GoodsProperties> _selectedSizes = (List<GoodsProperties>) data.getExtras().getSerializable("size");
                Logger.log(Logger.TAG, "选择返回的尺码：" + gson.toJson(_selectedSizes));
                try {
                    // Each size pick replaces the previous selection instead of adding to it.
                    if (null == selectedSizes) {
                        selectedSizes = new ArrayList<>();
                    } else {
                        selectedSizes.clear();
                    }
                    // 之前颜色库存
                    addColorStocks(selectedColors);
                    // 选择的尺码
                    selectedSizes.addAll(_selectedSizes);
                    // At this point addColorStocks has run while selectedSizes was empty. The rows
                    // were reset to the original colors, and the selected colors were cloned again
                    // from the first row, before the new sizes are added below.
                    if (null != adapter && !AppUtils.isEmpty(adapter.getData())) {
                        List<GoodsColorStock> data1 = adapter.getData();
                        if (!AppUtils.isEmpty(data1.get(0).getStocks())) {
                            // A deep clone of the first row's first size serves as the template
                            // for goods code, goods id and store id in every row.
                            GoodsSizeStock sizeStockForFillSize = (GoodsSizeStock) ((GoodsSizeStock) data1.get(0).getStocks().get(0)).deepClone();
                            for (int i = 0; i < data1.size(); i++) {
                                GoodsColorStock color1 = data1.get(i);
                                // 如果存在尺码，将新添加的尺码插进去，并排序
                                List<GoodsSizeStock> buildSizeStocks = buildSizeStocks(color1, sizeStockForFillSize);
                                // Each row gets one entry per selected size and is then sorted by
                                // GoodsSizeStock's natural order. notifyItemChanged redraws only
                                // that row.
                                color1.getStocks().addAll(buildSizeStocks);
                                // 排序
                                Collections.sort(color1.getStocks());
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, so a partial merge can remain on
                    // screen.
                    e.printStackTrace();
                }
            }
        }
    }
}
