/*
 * Lets the user enter a new goods record with code, prices, name, remark, discount, property
 * picks, supplier, colors, sizes and per-size stock. On open, initData reads all property lists
 * from the injected sync service and shows each property row that has options. It then restores
 * the last saved goods fields from the cache, loads color stock data and binds it to a horizontal
 * color list. Choosers start with fixed request codes, and onActivityResult routes each result
 * back by the same code. The title bar's right button validates input, flattens color and size
 * stocks into one list and passes it to the presenter's model. onSaveSuccess caches the entry for
 * the next prefill, returns the goods and closes.
 */
package com.suke.product.ui.create;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.SuperEditText;
import com.suke.entry.GoodsEntry;
import com.suke.entry.NewGoodsEntry;
import com.suke.entry.SupplierEntry;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.CreateColorAdapter;
import com.suke.product.service.IGoodsSyncService;
import com.suke.product.ui.properties.ChooseSizeActivity;
import com.suke.product.ui.properties.PropertiesChooseActivity;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;
import com.alibaba.android.arouter.launcher.ARouter;
import app.common.dialog.ActionSheetDialog;
import app.common.util.CacheKey;
import app.base.core.FileUploader;
import app.common.util.Logger;
import app.base.picker.ChooserUtils;
import app.common.utils.PhoneUtils;
import app.storage.cache.core.util.CacheUtils;
import app.goods.module.stock.ColorStockHolder;
import app.goods.module.mvp.contract.GoodsCreateView;
import app.goods.module.mvp.contract.GoodsPresenterBase;
import app.goods.module.mvp.presenter.GoodsCreatePresenter;
import app.goods.module.mvp.presenter.SaveCallback;
import app.goods.module.ui.listener.ColorItemClickListener;
import app.goods.module.ui.listener.ColorListType;
import app.goods.module.ui.listener.FilePermissionCallback;
import app.goods.module.ui.listener.HighlightSpanListener;
import app.goods.module.ui.listener.ImageSheetListener;
import app.goods.module.ui.listener.UploadCallback;
import app.store.product.ui.properties.PropertiesType;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GoodsCreateView so the presenter side can call showMessage, onLoadError, reloadData
 * and onSaveSuccess; createPresenter builds a GoodsCreatePresenter, and the save handler depends
 * on that when it casts presenter.
 */
public class CreateGoodsActivity extends DSActivity<GoodsCreateView, GoodsPresenterBase> implements GoodsCreateView {
    @BindView(R2.id.titleBar)
    public CommonTitlebar titleBar;
    @BindView(R2.id.stv_goods_name)
    public SuperEditText stvGoodsName;
    @BindView(R2.id.stv_goods_discount)
    public SuperEditText stvGoodsDiscount;
    @BindView(R2.id.stv_goods_materials)
    public SuperTextView stvGoodsMaterials;
    @BindView(R2.id.et_goods_code)
    public SuperEditText etGoodsCode;
    @BindView(R2.id.et_goods_price)
    public SuperEditText etGoodsPrice;
    @BindView(R2.id.et_goods_cost_price)
    public SuperEditText etGoodsCostPrice;
    @BindView(R2.id.et_goods_remark)
    public SuperEditText etGoodsRemark;
    @BindView(R2.id.rcv_color)
    public RecyclerView rcvColor;
    @BindView(R2.id.tv_size_stock)
    public TextView tvSizeStock;

    @BindView(R2.id.stv_goods_brand)
    public SuperTextView stvGoodsBrand;
    @BindView(R2.id.stv_goods_classify)
    public SuperTextView stvGoodsClassify;
    @BindView(R2.id.stv_goods_years)
    public SuperTextView stvGoodsYears;
    @BindView(R2.id.stv_goods_season)
    public SuperTextView stvGoodsSeason;
    @BindView(R2.id.stv_goods_supplier)
    public SuperTextView stvGoodsSupplier;
    //商品属性
    public GoodsProperties materialsProperties, classifyProperties, brandProperties, yearsProperties, seasonProperties;
    //供应商
    public SupplierEntry supplier;
    //新增商品
    public NewGoodsEntry newGoodsEntry;
    /**
     * Snapshot of every property list from the sync service, read once in initData and used there
     * to decide which property rows to make visible.
     */
    public GoodsAllProperties allProperties;
    public CreateColorAdapter colorAdapter;
    /**
     * Discount entered by the user, kept in 1..100 or -1 for none; it is saved as its decimal
     * string, so -1 comes back as "无折扣" when the cache is restored.
     */
    public int discountValue = -1;
    /**
     * Adapter index of the color whose image is being edited, or -1 when none; removeSelectedImage
     * does nothing at -1, and clearColorStocks resets it.
     */
    public int selectedColorPosition = -1;
    /**
     * Holds the color stock list the color adapter is built from; after stockData.colorStocks is
     * replaced or changed, colorAdapter.setNewData is called to keep the screen in step.
     */
    public ColorStockHolder stockData = new ColorStockHolder();
    /**
     * Set by the generated injector from the /app/cache/service route; initData calls it straight
     * away, so injection has to run before initData.
     */
    @Autowired(name = "/app/cache/service")
    public IGoodsSyncService goodsSyncService;

    /**
     * Wraps the whole text in one highlight span with dark and light colors; the field tap
     * handlers use it to make the current value look selected.
     */
    public final SpannableString highlightText(String text){
        return AppUtils.highlight(text, text, Color.parseColor("#333333"), Color.parseColor("#333333"),
                Color.parseColor("#cccccc"), Color.parseColor("#cccccc"), new HighlightSpanListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_create_goods;
    }

    @Override
    public GoodsPresenterBase createPresenter() {
        return new GoodsCreatePresenter();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Runs in order: title bar handlers, property row visibility, field limits and listeners,
     * cache restore, goods code from the intent, then stock data and the color list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        // Back leaves without saving anything.
        titleBar.setBackViewOnClickListener(view -> finish());
        // Save handler: it validates code and price, then builds a GoodsEntry from the fields and
        // chosen properties; if validation fails, goodsEntry stays null and nothing is sent.
        titleBar.setRightImageOnClickListener(view -> {
            //检查输入项
            GoodsEntry goodsEntry = null;
            String code = etGoodsCode.getEditValue();
            String price = etGoodsPrice.getEditValue();
            String costPrice = etGoodsCostPrice.getEditValue();
            String remark = etGoodsRemark.getEditValue();
            String name = stvGoodsName.getEditValue();
            if (TextUtils.isEmpty(code)){
                showToast("商品货号不能为空");
            } else if (TextUtils.isEmpty(price) || ".".equals(price)){
                showToast("商品售价不能为空");
            } else {
                goodsEntry = new GoodsEntry();
                goodsEntry.setCode(code);
                // Stored as text, so -1 becomes "-1"; the cache restore parses it back and shows
                // "无折扣".
                goodsEntry.setDiscount(String.valueOf(discountValue));
                // The price is parsed as a double and passed through AppUtils.formatPrice before
                // being stored as text.
                goodsEntry.setPrice("" + AppUtils.formatPrice(Double.parseDouble(price)));
                if (!TextUtils.isEmpty(costPrice) && !".".equals(costPrice)){
                    goodsEntry.setCostPrice("" + AppUtils.formatPrice(Double.parseDouble(costPrice)));
                } else {
                    // An empty cost price, or a bare ".", is sent as "0.00" rather than left
                    // unset.
                    goodsEntry.setCostPrice("0.00");
                }
                // Name and remark are optional and stay unset when empty.
                if (!TextUtils.isEmpty(name)){
                    goodsEntry.setName(name);
                }
                if (!TextUtils.isEmpty(remark)){
                    goodsEntry.setRemark(remark);
                }
                //属性
                if (materialsProperties != null){
                    goodsEntry.setMaterialId(materialsProperties.getId());
                    goodsEntry.setMaterialName(materialsProperties.getValue());
                }
                if (classifyProperties != null){
                    goodsEntry.setTypeId(classifyProperties.getId());
                    goodsEntry.setTypeName(classifyProperties.getValue());
                }
                if (brandProperties != null){
                    goodsEntry.setBrandId(brandProperties.getId());
                    goodsEntry.setBrandName(brandProperties.getValue());
                }
                if (yearsProperties != null){
                    goodsEntry.setYearsId(yearsProperties.getId());
                    goodsEntry.setYearsName(yearsProperties.getValue());
                }
                if (seasonProperties != null){
                    goodsEntry.setSeasonId(seasonProperties.getId());
                    goodsEntry.setSeasonName(seasonProperties.getValue());
                }
                if (supplier != null){
                    goodsEntry.setSupplierId(supplier.getId());
                    goodsEntry.setSupplierName(supplier.getName());
                }
            }
            // Flattens every color's size stocks into one list. A color with no size list gets a
            // single size stock with size id "0" and name "均码", carrying its images and number.
            // Example: red with S and M plus blue with none gives three entries: red S, red M,
            // blue 均码.
            if (goodsEntry != null){
                //未设置尺码的颜色按均码处理
                List<GoodsSizeStock> stocks = new ArrayList<>();
                if (!AppUtils.isEmpty(stockData.colorStocks)) {
                    for (GoodsColorStock colorStock : stockData.colorStocks) {
                        List<GoodsSizeStock> sizeStocks = colorStock.getStocks();
                        if (AppUtils.isEmpty(sizeStocks)) {
                            sizeStocks = new ArrayList<>();
                            sizeStocks.add(stockData.createSizeStock(colorStock.getColorId(), colorStock.getColorName(), "0", "均码",
                                    colorStock.getImages(), colorStock.getNumber()));
                        }
                        stocks.addAll(sizeStocks);
                    }
                }
                // Every stock line gets the goods code entered above, including the generated
                // one-size lines.
                for (GoodsSizeStock stock : stocks) {
                    stock.setGoodsCode(goodsEntry.getCode());
                }
                newGoodsEntry = new NewGoodsEntry();
                newGoodsEntry.setGoods(goodsEntry);
                newGoodsEntry.setStocks(stocks);
                // If deviceInfo is absent, an empty store id is sent instead of failing.
                newGoodsEntry.setStoreId(stockData.deviceInfo != null ? stockData.deviceInfo.getStoreId() : "");
                // The cast relies on createPresenter; onLoadError shows the loading indicator
                // before saveGoods runs with a SaveCallback. Nothing is saved when getView()
                // returns null.
                GoodsCreatePresenter createPresenter = (GoodsCreatePresenter) presenter;
                if (createPresenter.getView() != null) {
                    createPresenter.getView().onLoadError();
                    createPresenter.model.saveGoods(newGoodsEntry, new SaveCallback(createPresenter, newGoodsEntry));
                }
            }
        });
        // A property row is set visible only when its list is non-empty; otherwise it keeps the
        // visibility the layout gives it.
        allProperties = goodsSyncService.getGoodsAllProperties();
        if (allProperties.getClassifyVos() != null && allProperties.getClassifyVos().size() > 0){
            stvGoodsClassify.setVisibility(View.VISIBLE);
        }
        if (allProperties.getBrandVos() != null && allProperties.getBrandVos().size() > 0){
            stvGoodsBrand.setVisibility(View.VISIBLE);
        }
        if (allProperties.getMaterialsVos() != null && allProperties.getMaterialsVos().size() > 0){
            stvGoodsMaterials.setVisibility(View.VISIBLE);
        }
        if (allProperties.getYearVos() != null && allProperties.getYearVos().size() > 0){
            stvGoodsYears.setVisibility(View.VISIBLE);
        }
        if (allProperties.getSeasonVos() != null && allProperties.getSeasonVos().size() > 0){
            stvGoodsSeason.setVisibility(View.VISIBLE);
        }
        // Input rules: prices take decimals up to 10 characters, code and name up to 30, remark up
        // to 200, and the discount up to 3 digits so that 100 fits. refresh is called after the
        // type and length changes.
        discountValue = -1;
        etGoodsPrice.setEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etGoodsCostPrice.setEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etGoodsPrice.setEditMaxLenght(10);
        etGoodsCostPrice.setEditMaxLenght(10);
        etGoodsCode.setEditMaxLenght(30);
        stvGoodsName.setEditMaxLenght(30);
        etGoodsRemark.setEditMaxLenght(200);

        stvGoodsDiscount.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        stvGoodsDiscount.setEditMaxLenght(3);
        stvGoodsDiscount.setEditText("无折扣");
        etGoodsCode.refresh();
        etGoodsPrice.refresh();
        etGoodsCostPrice.refresh();
        stvGoodsName.refresh();
        stvGoodsDiscount.refresh();

        // Keeps discountValue in 1..100 or at -1. Empty or non-numeric text gives -1, and
        // out-of-range numbers are rewritten to 100 with the cursor after its 3 digits. Example:
        // "150" and "0" both become 100, while "85" stays 85. The 3-character limit keeps parseInt
        // within int range.
        stvGoodsDiscount.setOnEditValueChanged((text)->{
            if (TextUtils.isEmpty(text)){
                discountValue = -1;
                return;
            }
            if (!PhoneUtils.isNumeric(text)){
                discountValue = -1;
                return;
            }

            int intValue = Integer.parseInt(text);
            if (intValue > 100 || intValue <= 0){
                stvGoodsDiscount.setEditText("100");
                stvGoodsDiscount.setEditSelection(3);
                intValue = 100;
            }
            discountValue = intValue;
        });
        //商品选中-全选
        stvGoodsDiscount.getEditText().setOnClickListener(v -> {
            final String text = stvGoodsDiscount.getEditValue();
            stvGoodsDiscount.setEditText(highlightText(text));
            stvGoodsDiscount.setEditSelection(text.length());
        });
        //商品拦截删除
        stvGoodsDiscount.getEditText().setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_DEL){
                stvGoodsDiscount.setEditText("");
                return true;
            }
            return false;
        });
        // Strips forward and back slashes from the code as it is typed, logs the attempt and puts
        // the cursor at the end; for example, "A/B\C" becomes "ABC".
        etGoodsCode.setOnEditValueChanged(s -> {
            if ((s.contains("/")) || (s.contains("\\"))){
                String format = StringUtils.format("输入了非法字符：", s);
                Logger.log(Logger.TAG, format);
                s = s.replace("/", "");
                s = s.replace("\\", "");
                etGoodsCode.setEditText(s);
                etGoodsCode.setEditSelection(s.length());
            }
        });
        //成本价-全选
        etGoodsCostPrice.getEditText().setOnClickListener(v -> {
            final String text = etGoodsCostPrice.getEditValue();
            etGoodsCostPrice.setEditText(highlightText(text));
            etGoodsCostPrice.setEditSelection(text.length());
        });
        //成本价-拦截删除
        etGoodsCostPrice.getEditText().setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_DEL){
                etGoodsCostPrice.setEditText("");
                return true;
            }
            return false;
        });
        //零售价-全选
        etGoodsPrice.getEditText().setOnClickListener(v -> {
            final String text = etGoodsPrice.getEditValue();
            etGoodsPrice.setEditText(highlightText(text));
            etGoodsPrice.setEditSelection(text.length());
        });
        //零售价-拦截删除
        etGoodsPrice.getEditText().setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_DEL){
                etGoodsPrice.setEditText("");
                return true;
            }
            return false;
        });
        // Restores name, remark, discount, properties and supplier from the goods cached by
        // onSaveSuccess, so a new entry starts from the last one; code and prices are not
        // restored. Each property is rebuilt as an id/value pair only when its cached id is
        // non-empty.
        NewGoodsEntry cacheEntity = CacheUtils.get(CacheKey.NEW_GOODS, NewGoodsEntry.class);
        if (cacheEntity != null && cacheEntity.getGoods() != null){
            final GoodsEntry goodsEntry = cacheEntity.getGoods();
            etGoodsRemark.setEditText(AppUtils.nullToEmpty(goodsEntry.getRemark()));
            stvGoodsName.setEditText(AppUtils.nullToEmpty(goodsEntry.getName()));
            // The cached discount is the string written at save time: -1 maps back to "无折扣", and
            // any other value is shown as its number.
            final int intValue = Integer.valueOf(goodsEntry.getDiscount());
            String discount = "无折扣";
            if (intValue != -1){
                discount = String.valueOf(intValue);
            }
            stvGoodsDiscount.setEditText(highlightText(discount));
            //商品属性
            if (!TextUtils.isEmpty(goodsEntry.getMaterialId())){
                materialsProperties = new GoodsProperties();
                materialsProperties.setId(goodsEntry.getMaterialId());
                materialsProperties.setValue(goodsEntry.getMaterialName());
                stvGoodsMaterials.d(materialsProperties.getValue());
            }
            if (!TextUtils.isEmpty(goodsEntry.getTypeId())){
                classifyProperties = new GoodsProperties();
                classifyProperties.setId(goodsEntry.getTypeId());
                classifyProperties.setValue(goodsEntry.getTypeName());
                stvGoodsClassify.d(classifyProperties.getValue());
            }
            if (!TextUtils.isEmpty(goodsEntry.getBrandId())){
                brandProperties = new GoodsProperties();
                brandProperties.setId(goodsEntry.getBrandId());
                brandProperties.setValue(goodsEntry.getBrandName());
                stvGoodsBrand.d(brandProperties.getValue());
            }
            if (!TextUtils.isEmpty(goodsEntry.getYearsId())){
                yearsProperties = new GoodsProperties();
                yearsProperties.setId(goodsEntry.getYearsId());
                yearsProperties.setValue(goodsEntry.getYearsName());
                stvGoodsYears.d(yearsProperties.getValue());
            }
            if (!TextUtils.isEmpty(goodsEntry.getSeasonId())){
                seasonProperties = new GoodsProperties();
                seasonProperties.setId(goodsEntry.getSeasonId());
                seasonProperties.setValue(goodsEntry.getSeasonName());
                stvGoodsSeason.d(seasonProperties.getValue());
            }
            if (!TextUtils.isEmpty(goodsEntry.getSupplierId())){
                supplier = new SupplierEntry();
                supplier.setId(goodsEntry.getSupplierId());
                supplier.setName(goodsEntry.getSupplierName());
                stvGoodsSupplier.d(supplier.getName());
            }
        }

        // The intent extra "goodsCode" fills the code only while the field is still empty.
        if (TextUtils.isEmpty(etGoodsCode.getEditValue())){
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("goodsCode")){
                String goodsCode = bundle.getString("goodsCode");
                etGoodsCode.setEditText(goodsCode);
            }
        }
        // Color stock data loads before the adapter is built from stockData.colorStocks;
        // updateSizeStockText then shows the first color's sizes.
        stockData.load();
        //颜色初始化
        colorAdapter = new CreateColorAdapter(stockData.colorStocks);
        rcvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new ColorItemClickListener(this));
        updateSizeStockText();
    }

    /**
     * Empties the color list, pushes it back to the adapter, resets the size text to "均码" and
     * clears the selected color.
     */
    public void clearColorStocks(){
        stockData.colorStocks.clear();
        colorAdapter.setNewData(stockData.colorStocks);
        updateSizeStockText();
        selectedColorPosition = -1;
    }

    //清除当前选中颜色的图片
    public void removeSelectedImage(){
        // Clears the image on the adapter item and, by color id, in stockData, so both agree; with
        // no selected color nothing happens.
        if (selectedColorPosition >= 0){
            GoodsColorStock item = colorAdapter.getItem(selectedColorPosition);
            item.setImages("");
            colorAdapter.notifyItemChanged(selectedColorPosition);
            stockData.setColorImage(item.getColorId(), "");
        }
    }

    //第一个颜色的尺码名称排序后以逗号拼接
    public final void updateSizeStockText(){
        // Only the first color's sizes are shown. Stream.ofNullable turns a null size list into an
        // empty stream, and sizes are ordered by GoodsSizeStock.compareTo and joined with commas,
        // so two sizes give text like "S,M". No colors or no sizes shows "均码".
        final String text = Stream.ofNullable(AppUtils.isEmpty(stockData.colorStocks) ? new ArrayList<GoodsSizeStock>()
                : stockData.colorStocks.get(0).getStocks())
                .sorted((Comparator<GoodsSizeStock>) (s1, s2) -> s1.compareTo(s2))
                .map(GoodsSizeStock::getSizeName)
                .collect(Collectors.joining(","));
        tvSizeStock.setText(TextUtils.isEmpty(text) ? "均码" : text);
    }

    /**
     * Property and supplier rows toggle: tapping a chosen one clears it and shows the unselected
     * label, otherwise the chooser opens. Request codes pair with onActivityResult: 100 materials,
     * 101 brand, 102 classify, 103 years, 104 season, 106 supplier, 10 colors, 11 sizes, 13 stock
     * editing.
     */
    @OnClick({R2.id.stv_goods_materials, R2.id.stv_goods_classify, R2.id.stv_goods_brand, R2.id.stv_goods_years,
            R2.id.stv_goods_season, R2.id.stv_goods_supplier, R2.id.iv_chooseColor, R2.id.iv_chooseSize,
            R2.id.stv_goods_stock})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        int viewId = view.getId();
        if (viewId == R.id.stv_goods_materials){
            if (materialsProperties != null){
                materialsProperties = null;
                stvGoodsMaterials.d("未选择");
            } else {
                bundle.putSerializable("properties", PropertiesType.MATERIALS);
                navigateTo(PropertiesChooseActivity.class, bundle, 100);
            }
        } else if (viewId == R.id.stv_goods_classify){
            if (classifyProperties != null){
                classifyProperties = null;
                stvGoodsClassify.d("未分类");
            } else {
                bundle.putSerializable("properties", PropertiesType.CLASSIFY);
                navigateTo(PropertiesChooseActivity.class, bundle, 102);
            }
        } else if (viewId == R.id.stv_goods_brand){
            if (brandProperties != null){
                brandProperties = null;
                stvGoodsBrand.d("未选择");
            }else {
                bundle.putSerializable("properties", PropertiesType.BRAND);
                navigateTo(PropertiesChooseActivity.class, bundle, 101);
            }
        } else if (viewId == R.id.stv_goods_years){
            if (yearsProperties != null){
                yearsProperties = null;
                stvGoodsYears.d("未选择");
            }else {
                bundle.putSerializable("properties", PropertiesType.YEARS);
                navigateTo(PropertiesChooseActivity.class, bundle, 103);
            }
        } else if (viewId == R.id.stv_goods_season){
            if (seasonProperties != null){
                seasonProperties = null;
                stvGoodsSeason.d("未选择");
            }else {
                bundle.putSerializable("properties", PropertiesType.SEASON);
                navigateTo(PropertiesChooseActivity.class, bundle, 104);
            }
        } else if (viewId == R.id.stv_goods_supplier){
            if (supplier != null){
                supplier = null;
                stvGoodsSupplier.d("未选择");
            }else {
                ARouter.getInstance()
                        .build("/app/supplier/list")
                        .navigation(this, 106);
            }
        } else if (viewId == R.id.iv_chooseColor){
            // Sends the ids of colors already chosen as "colorIds", or an empty list when there
            // are none.
            Bundle detailBundle = new Bundle();
            final ArrayList<String> ids = (ArrayList<String>) (AppUtils.isEmpty(stockData.colorStocks) ?
                    new ArrayList<String>() :
                    Stream.of(stockData.colorStocks).map(GoodsColorStock::getColorId).toList());
            detailBundle.putStringArrayList("colorIds", ids);
            navigateTo(ChooseColorActivity.class, detailBundle, 10);
        } else if (viewId == R.id.iv_chooseSize){
            navigateTo(ChooseSizeActivity.class, 11);
        } else if (viewId == R.id.stv_goods_stock){
            //库存设置
            final String json = StringUtils.getGson().toJson(stockData.colorStocks);
            CacheUtils.put(CacheKey.GOODS_STOCKS, json);
            navigateTo(GoodsStockSetActivity.class, new Bundle(), 13);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for RESULT_OK with non-null data; a cancelled chooser leaves
        // every field as it was.
        if (resultCode == RESULT_OK && data != null){
            switch (requestCode){
                case 10:{//添加颜色
                    // Replaces the whole color list with the chosen colors, then refreshes the
                    // adapter and the size text.
                    final List<GoodsColorStock> colors = (List<GoodsColorStock>) data.getExtras().getSerializable("color");
                    stockData.setColorStocks(colors);
                    colorAdapter.setNewData(stockData.colorStocks);
                    updateSizeStockText();
                    break;
                } case 11:{//添加尺码
                    // Rebuilds every color's size stocks from the chosen size group's children,
                    // replacing whatever sizes those colors had; with no colors the choice has no
                    // effect.
                    final ProSizeProperties sizeData = (ProSizeProperties) data.getExtras().getSerializable("size");
                    for (GoodsColorStock item : stockData.colorStocks) {
                        final List<GoodsSizeStock> sizeStocks = stockData.buildStocks(item.getColorId(), item.getColorName(), sizeData.getChild());
                        item.setStocks(sizeStocks);
                    }
                    updateSizeStockText();
                    break;
                } case 12:{//获取图片
                    // Reached from the camera or the album, since both open with request code 12.
                    // An empty path shows an error; otherwise the file uploads under a loading
                    // text and UploadCallback handles the outcome.
                    final String path = ChooserUtils.getResultPath(data);
                    if (TextUtils.isEmpty(path)){
                        showToast("文件无效");
                    } else {
                        showLoadingText("正在上传");
                        FileUploader fileUploader = new FileUploader();
                        fileUploader.upload(new File(path), new UploadCallback(this));
                    }
                    break;
                } case 13:{//尺码库存修改
                    // Reads back the JSON stored under GOODS_STOCKS before the stock screen opened
                    // and replaces the color list with its parsed contents; ColorListType supplies
                    // the generic list type for Gson.
                    final String json = CacheUtils.getString(CacheKey.GOODS_STOCKS);
                    final List<GoodsColorStock> cacheStocks = StringUtils.getGson().fromJson(json, new ColorListType(this).getType());
                    stockData.colorStocks = cacheStocks;
                    colorAdapter.setNewData(stockData.colorStocks);
                    updateSizeStockText();
                    break;
                } case 100:{
                    // Each property chooser returns its pick in the "value" extra; the supplier
                    // list uses "data" instead.
                    materialsProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                    stvGoodsMaterials.d(materialsProperties.getValue());
                    break;
                } case 101:{
                    brandProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                    stvGoodsBrand.d(brandProperties.getValue());
                    break;
                } case 102:{
                    classifyProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                    stvGoodsClassify.d(classifyProperties.getValue());
                    break;
                } case 103:{
                    yearsProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                    stvGoodsYears.d(yearsProperties.getValue());
                    break;
                } case 104:{
                    seasonProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                    stvGoodsSeason.d(seasonProperties.getValue());
                    break;
                } case 106:{
                    supplier = (SupplierEntry) data.getExtras().getSerializable("data");
                    stvGoodsSupplier.d(supplier.getName());
                    break;
                } default:{
                    break;
                }
            }
        }
    }

    @Override
    public void reloadData() {
        // Only dismisses the current dialog.
        dismissDialog();
    }

    /**
     * Keeps the submitted goods as a template: stocks, id and timestamps are cleared before
     * caching under NEW_GOODS, which initData restores next time. The "goods" extra returned to
     * the caller holds this cleared GoodsEntry taken from the field, not from the entry argument.
     */
    @Override
    public void onSaveSuccess(NewGoodsEntry entry) {
        showToast("新增成功");
        newGoodsEntry.setStocks(null);
        newGoodsEntry.getGoods().setId(null);
        newGoodsEntry.getGoods().setCreateTime(null);
        newGoodsEntry.getGoods().setUpdateTime(null);
        CacheUtils.put(CacheKey.NEW_GOODS, newGoodsEntry);
        clearColorStocks();
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("goods", newGoodsEntry.getGoods());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * On this view, onLoadError shows the loading indicator; the save handler calls it just before
     * saving.
     */
    @Override
    public void onLoadError() {
        showLoading();
    }

    //Android 6.0 申请权限
    public String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * On Android 6.0 and later, camera and storage permissions are requested at run time and the
     * callback carries on from there; older versions open the camera directly with request code
     * 12.
     */
    public final void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(this, permissions, new app.goods.module.ui.listener.PermissionCallback(this));
        } else {
            ChooserUtils.openCamera(this, 12);
        }
    }

    /**
     * The same permission step for picking from the album; below Android 6.0 the album opens at
     * once with request code 12, so both paths end in the same result case.
     */
    public final void requestFilePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(this, permissions, new FilePermissionCallback(this));
        } else {
            ChooserUtils.openAlbum(this, 1, 12);
        }
    }

    /**
     * Shows the image action sheet with take photo, import from album and remove; the remove item
     * at index 2 is drawn in red, the rest in blue, and ImageSheetListener handles the choice.
     */
    @SuppressLint("ResourceType")
    public final void showImageDialog(){
        final List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册导入");
        items.add("移除");
        Map<Integer, Integer> itemColors = new HashMap<Integer, Integer>();
        itemColors.put(2, R.color.red_text_color);
        ActionSheetDialog dialog = AppUtils.createActionSheet(this, items, "取消", new ImageSheetListener(this));
        dialog.setItemColors(getResources().getColor(R.color.blue_text_color), itemColors);
        dialog.show();

    }
}
