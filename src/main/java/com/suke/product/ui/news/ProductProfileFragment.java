/*
 * Form for a new goods item's basic data: code, name, price, cost price, discount, remark, and
 * optional material, classify, brand, year, season and supplier picks. initView shows each
 * property row only when its cached list has entries, and sets input limits. It then prefills
 * descriptive fields from the last saved entry in the cache, and the code from the fragment
 * arguments. Each property row toggles: a click clears a set value, or else opens a chooser whose
 * result returns through onActivityResult under a fixed request code. buildGoodsEntry, called by
 * the host activity on save, validates the inputs and copies the fields into a GoodsEntry.
 */
package com.suke.product.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.common.DSFragment;
import com.common.widget.SuperEditText;
import com.suke.entry.GoodsEntry;
import com.suke.entry.NewGoodsEntry;
import com.suke.entry.SupplierEntry;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.ui.properties.PropertiesChooseActivity;

import core.common.util.helper.AppUtils;
import app.common.util.CacheKey;
import app.common.util.Logger;
import app.common.utils.PhoneUtils;
import app.storage.cache.core.util.CacheUtils;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.store.product.ui.properties.PropertiesType;

import org.simple.eventbus.Subscriber;

/**
 * 商品基本信息
 */
public class ProductProfileFragment extends DSFragment {

    @BindView(R2.id.stv_goods_name)
    public SuperEditText stvGoodsName;
    @BindView(R2.id.stv_goods_discount)
    public SuperEditText stvGoodsDiscount;
    @BindView(R2.id.et_goods_code)
    public SuperEditText etGoodsCode;
    @BindView(R2.id.et_goods_price)
    public SuperEditText etGoodsPrice;
    @BindView(R2.id.et_goods_cost_price)
    public SuperEditText etGoodsCostPrice;
    @BindView(R2.id.et_goods_remark)
    public SuperEditText etGoodsRemark;
    @BindView(R2.id.stv_goods_supplier)
    public SuperTextView stvGoodsSupplier;

    /**
     * -1 means no discount. Otherwise the input listener keeps it within 1 to 100.
     */
    public int discount = -1;
    /**
     * A null pick means nothing is chosen. Clicking a row whose pick is set clears it instead of
     * opening the chooser.
     */
    public GoodsProperties materialProperties;
    public GoodsProperties typeProperties;
    public GoodsProperties brandProperties;
    public GoodsProperties yearsProperties;
    public GoodsProperties seasonProperties;
    /**
     * Set from the supplier list result under request 106, or rebuilt from the cached entry.
     */
    public SupplierEntry supplier;
    @BindView(R2.id.stv_goods_classify)
    public SuperTextView stvGoodsClassify;
    @BindView(R2.id.stv_goods_materials)
    public SuperTextView stvGoodsMaterials;
    @BindView(R2.id.stv_goods_brand)
    public SuperTextView stvGoodsBrand;
    @BindView(R2.id.stv_goods_years)
    public SuperTextView stvGoodsYears;
    @BindView(R2.id.stv_goods_season)
    public SuperTextView stvGoodsSeason;

    /**
     * Read from the cache at the start of initView. It only decides which property rows become
     * visible.
     */
    public GoodsAllProperties goodsAllProperties;


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the fragment works on its own views.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pro_profile;
    }

    @Override
    public void initView(View view) {
        goodsAllProperties = CacheUtils.get(CacheKey.GOODS_ALL_PROPERTIES, GoodsAllProperties.class);
        // A row is made visible only when its list is non-null and non-empty. Otherwise it keeps
        // the visibility from the layout.
        if (goodsAllProperties.getClassifyVos() != null && goodsAllProperties.getClassifyVos().size() > 0) {
            stvGoodsClassify.setVisibility(View.VISIBLE);
        }

        if (goodsAllProperties.getBrandVos() != null && goodsAllProperties.getBrandVos().size() > 0) {
            stvGoodsBrand.setVisibility(View.VISIBLE);
        }
        if (goodsAllProperties.getMaterialsVos() != null && goodsAllProperties.getMaterialsVos().size() > 0) {
            stvGoodsMaterials.setVisibility(View.VISIBLE);
        }
        if (goodsAllProperties.getYearVos() != null && goodsAllProperties.getYearVos().size() > 0) {
            stvGoodsYears.setVisibility(View.VISIBLE);
        }
        if (goodsAllProperties.getSeasonVos() != null && goodsAllProperties.getSeasonVos().size() > 0) {
            stvGoodsSeason.setVisibility(View.VISIBLE);
        }

        // The price fields accept decimals. The discount field takes whole digits only, at most 3
        // characters.
        etGoodsPrice.setEditInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        etGoodsCostPrice.setEditInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        stvGoodsDiscount.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        stvGoodsDiscount.setEditMaxLenght(3);
        etGoodsPrice.setEditMaxLenght(10);
        etGoodsCostPrice.setEditMaxLenght(10);
        etGoodsCode.setEditMaxLenght(30);
        stvGoodsName.setEditMaxLenght(30);
        etGoodsRemark.setEditMaxLenght(200);

        etGoodsCode.refresh();
        etGoodsPrice.refresh();
        etGoodsCostPrice.refresh();
        stvGoodsName.refresh();
        stvGoodsDiscount.refresh();
        // Empty or non-numeric input gives -1. For example, "85" gives 85, while "150" or "0"
        // resets the text to "100", moves the cursor to position 3 and gives 100.
        stvGoodsDiscount.setOnEditValueChanged(value -> {
            if (TextUtils.isEmpty(value)) {
                discount = -1;
            } else {
                if (!PhoneUtils.isNumeric(value)) {
                    discount = -1;
                } else {
                    // This local shadows the field; the assignment through this.discount below
                    // writes the field.
                    int discount = Integer.parseInt(value);
                    // 超出范围时按 100 处理
                    if (discount > 100 || discount <= 0) {
                        stvGoodsDiscount.setEditText("100");
                        stvGoodsDiscount.setEditSelection(3);
                        discount = 100;
                    }
                    this.discount = discount;
                }
            }
        });


        // Slashes and backslashes are removed as they are typed. For example, "A/1\2" becomes
        // "A12" with the cursor placed at 3, the end of the text.
        etGoodsCode.setOnEditValueChanged(value -> {
            if (value.contains("/") || value.contains("\\")) {
                String msg = "输入了非法字符：" + value;
                Logger.log(Logger.TAG, msg);
                value = value.replace("/", "");
                value = value.replace("\\", "");
                etGoodsCode.setEditText(value);
                etGoodsCode.setEditSelection(value.length());
            }
        });

        // Prefills from the entry cached by the activity after the last successful save. Name and
        // remark are copied, discount is reset to none, and code, price and cost price are left
        // blank.
        NewGoodsEntry newGoodsEntry = CacheUtils.get(CacheKey.NEW_GOODS, NewGoodsEntry.class);
        if (newGoodsEntry != null) {
            if (null != newGoodsEntry.getGoods()) {
                GoodsEntry goodsEntry = newGoodsEntry.getGoods();
                etGoodsRemark.setEditText(AppUtils.nullToEmpty(goodsEntry.getRemark()));
                stvGoodsName.setEditText(AppUtils.nullToEmpty(goodsEntry.getName()));
                stvGoodsDiscount.setEditText("无折扣");
                discount = -1;
                // Each property is restored only when its id is non-empty. A GoodsProperties is
                // rebuilt from the stored id and name, matching what buildGoodsEntry writes.
                if (!TextUtils.isEmpty(goodsEntry.getMaterialId())) {
                    materialProperties = new GoodsProperties();
                    materialProperties.setId(goodsEntry.getMaterialId());
                    materialProperties.setValue(goodsEntry.getMaterialName());
                    stvGoodsMaterials.d(materialProperties.getValue());
                }
                if (!TextUtils.isEmpty(goodsEntry.getTypeId())) {
                    typeProperties = new GoodsProperties();
                    typeProperties.setId(goodsEntry.getTypeId());
                    typeProperties.setValue(goodsEntry.getTypeName());
                    stvGoodsClassify.d(typeProperties.getValue());
                }

                if (!TextUtils.isEmpty(goodsEntry.getBrandId())) {
                    brandProperties = new GoodsProperties();
                    brandProperties.setId(goodsEntry.getBrandId());
                    brandProperties.setValue(goodsEntry.getBrandName());
                    stvGoodsBrand.d(brandProperties.getValue());
                }

                if (!TextUtils.isEmpty(goodsEntry.getYearsId())) {
                    yearsProperties = new GoodsProperties();
                    yearsProperties.setId(goodsEntry.getYearsId());
                    yearsProperties.setValue(goodsEntry.getYearsName());
                    stvGoodsYears.d(yearsProperties.getValue());
                }
                if (!TextUtils.isEmpty(goodsEntry.getSeasonId())) {
                    seasonProperties = new GoodsProperties();
                    seasonProperties.setId(goodsEntry.getSeasonId());
                    seasonProperties.setValue(goodsEntry.getSeasonName());
                    stvGoodsSeason.d(seasonProperties.getValue());
                }
                if (!TextUtils.isEmpty(goodsEntry.getSupplierId())) {
                    supplier = new SupplierEntry();
                    supplier.setId(goodsEntry.getSupplierId());
                    supplier.setName(goodsEntry.getSupplierName());
                    stvGoodsSupplier.d(supplier.getName());
                }
            }
        }

        // The code passed in arguments is used only when the code field is still empty.
        if (TextUtils.isEmpty(etGoodsCode.getEditValue())) {
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("goodsCode"))
                etGoodsCode.setEditText(bundle.getString("goodsCode"));
        }
    }


    @Override
    public void loadData() {

    }
    //新增成功，
    @Subscriber(tag = "new_goods_success")
    public void createSuccess(String data) {
        etGoodsCode.setEditText("");
        etGoodsPrice.setEditText("");
        etGoodsCostPrice.setEditText("");
        stvGoodsDiscount.setEditText("无折扣");
        discount = -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Cancelled or empty results leave the current picks unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Request codes must match onViewClicked: 100 material, 101 brand, 102 classify,
                // 103 year, 104 season, all under key "value". 106 is the supplier, under key
                // "data".
                switch (requestCode) {
                    case 100:
                        materialProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                        stvGoodsMaterials.d(materialProperties.getValue());
                        break;
                    case 101:
                        brandProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                        stvGoodsBrand.d(brandProperties.getValue());
                        break;
                    case 103:
                        yearsProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                        stvGoodsYears.d(yearsProperties.getValue());
                        break;
                    case 104:
                        seasonProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                        stvGoodsSeason.d(seasonProperties.getValue());
                        break;
                    case 102:
                        typeProperties = (GoodsProperties) data.getExtras().getSerializable("value");
                        stvGoodsClassify.d(typeProperties.getValue());
                        break;
                    // This result reaches the fragment only through the host activity forwarding
                    // it.
                    case 106:
                        supplier = (SupplierEntry) data.getExtras().getSerializable("data");
                        stvGoodsSupplier.d(supplier.getName());
                        break;
                }
            }
        }
    }


    @OnClick({R2.id.stv_goods_materials, R2.id.stv_goods_classify, R2.id.stv_goods_brand, R2.id.stv_goods_years, R2.id.stv_goods_season, R2.id.stv_goods_supplier})
    public void onViewClicked(View view) {
        // The bundle is used only by the property choosers; the supplier list is opened by route
        // without it.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.stv_goods_materials) {
            if (materialProperties != null) {
                materialProperties = null;
                stvGoodsMaterials.d("未选择");
            } else {
                bundle.putSerializable("properties", PropertiesType.MATERIALS);
                navigateTo(PropertiesChooseActivity.class, bundle, 100);
            }
        } else if (id == R.id.stv_goods_classify) {
            if (typeProperties != null) {
                typeProperties = null;
                stvGoodsClassify.d("未分类");
            } else {
                bundle.putSerializable("properties", PropertiesType.CLASSIFY);
                navigateTo(PropertiesChooseActivity.class, bundle, 102);
            }

        } else if (id == R.id.stv_goods_brand) {
            if (brandProperties != null) {
                brandProperties = null;
                stvGoodsBrand.d("未选择");
            } else {
                bundle.putSerializable("properties", PropertiesType.BRAND);
                navigateTo(PropertiesChooseActivity.class, bundle, 101);
            }

        } else if (id == R.id.stv_goods_years) {
            if (yearsProperties != null) {
                yearsProperties = null;
                stvGoodsYears.d("未选择");
            } else {
                bundle.putSerializable("properties", PropertiesType.YEARS);
                navigateTo(PropertiesChooseActivity.class, bundle, 103);
            }

        } else if (id == R.id.stv_goods_season) {
            if (seasonProperties != null) {
                seasonProperties = null;
                stvGoodsSeason.d("未选择");
            } else {
                bundle.putSerializable("properties", PropertiesType.SEASON);
                navigateTo(PropertiesChooseActivity.class, bundle, 104);
            }

        } else if (id == R.id.stv_goods_supplier) {
            if (supplier != null) {
                supplier = null;
                stvGoodsSupplier.d("未选择");
            } else {
                // Started with the activity as caller, so the result first reaches the activity,
                // which passes request 106 back here.
                ARouter.getInstance().build("/app/supplier/list").navigation(getActivity(), 106);
            }

        }
    }

    /**
     * Returns null after a toast when the code is empty, or when the price is empty or just ".".
     * Otherwise it returns a new entry filled from the current inputs and picks.
     */
    public GoodsEntry buildGoodsEntry() {
        String etGoodsCodes = etGoodsCode.getEditValue();
        String etGoodsPrices = etGoodsPrice.getEditValue();
        String etGoodsCostPrices = etGoodsCostPrice.getEditValue();
        String etGoodsRemarks = etGoodsRemark.getEditValue();
        String stvGoodsNames = stvGoodsName.getEditValue();
        if (TextUtils.isEmpty(etGoodsCodes)) {
            showToast("商品货号不能为空");
            return null;
        }
        if (TextUtils.isEmpty(etGoodsPrices) || ".".equals(etGoodsPrices)) {
            showToast("商品售价不能为空");
            return null;
        }
        GoodsEntry goodsEntry = new GoodsEntry();
        goodsEntry.setCode(etGoodsCodes);
        // Stored as text, so "no discount" is sent as "-1".
        goodsEntry.setDiscount(String.valueOf(discount));
        // The price field accepts only decimal digits and one point, which parseDouble reads; a
        // lone "." counts as empty. The result is reformatted by AppUtils.formatDecimal.
        goodsEntry.setPrice(AppUtils.formatPrice(Double.parseDouble(etGoodsPrices)) + "");
        // Cost price is optional. Empty or a lone "." is stored as "0.00".
        if (!TextUtils.isEmpty(etGoodsCostPrices) && !".".equals(etGoodsCostPrices)) {
            goodsEntry.setCostPrice(AppUtils.formatPrice(Double.parseDouble(etGoodsCostPrices)) + "");
        } else goodsEntry.setCostPrice("0.00");
        // Name and remark are set only when non-empty, so a blank field leaves them at the entry's
        // defaults.
        if (!TextUtils.isEmpty(stvGoodsNames))
            goodsEntry.setName(stvGoodsNames);
        if (!TextUtils.isEmpty(etGoodsRemarks))
            goodsEntry.setRemark(etGoodsRemarks);

        // Each pick contributes its id and display value. Unset picks leave both unset, and the
        // next prefill then skips those rows.
        if (materialProperties != null) {
            goodsEntry.setMaterialId(materialProperties.getId());
            goodsEntry.setMaterialName(materialProperties.getValue());
        }
        if (typeProperties != null) {
            goodsEntry.setTypeId(typeProperties.getId());
            goodsEntry.setTypeName(typeProperties.getValue());
        }
        if (brandProperties != null) {
            goodsEntry.setBrandId(brandProperties.getId());
            goodsEntry.setBrandName(brandProperties.getValue());
        }

        if (yearsProperties != null) {
            goodsEntry.setYearsId(yearsProperties.getId());
            goodsEntry.setYearsName(yearsProperties.getValue());
        }

        if (seasonProperties != null) {
            goodsEntry.setSeasonId(seasonProperties.getId());
            goodsEntry.setSeasonName(seasonProperties.getValue());
        }

        if (supplier != null) {
            goodsEntry.setSupplierId(supplier.getId());
            goodsEntry.setSupplierName(supplier.getName());
        }


        return goodsEntry;
    }


}
