/*
 * Shows one kind of goods property, chosen by the PropertiesType passed as "properties", as a
 * searchable list sorted by index, and returns the choice. For most kinds, one tap returns the
 * item under "value". For colors, taps toggle checks, and collectSelectedIds keeps selections
 * across searches. The next button then opens ChooseSizeActivity, and returnColorStocks crosses
 * the chosen size with the colors into GoodsColorStock lists returned under "color". The static
 * helpers at the end let outside callbacks read and set fields, rebuild the list and post a new
 * property.
 */
package com.suke.product.ui.properties;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.entry.DeviceInfo;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.util.LetterUtil;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.PropertiesListAdapter;
import com.suke.product.params.AddGoodsPropertiesParams;
import com.suke.product.service.IGoodsSyncService;

import app.common.dialog.ConfirmDialog;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.goods.product.data.request.PropertiesRequest;
import app.goods.product.ui.properties.AddPropertiesCallback;
import app.goods.product.ui.properties.AddPropertiesListener;
import app.store.product.ui.properties.PropertiesType;
import app.goods.product.ui.properties.RefreshSyncCallback;

import com.annimon.stream.Stream;

import core.common.util.helper.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 选择属性页面
 */
public class PropertiesChooseActivity extends DSActivity {
    /**
     * Injected by the ARouter Autowired class. initData reads device info and all properties from
     * it before anything else.
     */
    public IGoodsSyncService goodsSyncService;

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.search_view)
    public ScreenSearchView searchView;
    @BindView(R2.id.rcv_properties)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.btn_next)
    public Button btnNext;

    /**
     * Supplies companyId and storeId for new properties and stock rows; read once in initData.
     */
    public DeviceInfo deviceInfo;

    public PropertiesListAdapter adapter;

    /**
     * The whole property set; initData() picks the current type's list from it. setAllProperties
     * replaces it.
     */
    public GoodsAllProperties allProperties;
    /**
     * Null when the launch Intent has no extras; initData() then returns early and builds no
     * adapter.
     */
    public PropertiesType propertiesType;

    /**
     * The unfiltered list for the current type; filterProperties searches it, and sortProperties
     * sorts it in place.
     */
    public List<GoodsProperties> properties = null;
    /**
     * Only set to true, by some types in initData(), and passed to each new adapter.
     */
    public boolean multiSelect = false;

    /**
     * Color checks carried across searches: collectSelectedIds fills it, and the empty-query
     * reload applies it and then sets it back to null.
     */
    public List<GoodsProperties> selectedItems = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_properties_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();


        // goodsSyncService must already be injected; both reads happen before any view setup.
        deviceInfo = goodsSyncService.getDeviceInfo();
        allProperties = goodsSyncService.getGoodsAllProperties();
        if (getIntent().getExtras() != null) {
            propertiesType = (PropertiesType) getIntent().getExtras().getSerializable("properties");
        }
        titlebar.setBackViewOnClickListener(v -> {
            // On the color page, back returns the selected colors instead of just closing, as
            // onBackPressed does.
            if (propertiesType == PropertiesType.COLOR) {
                collectSelectedIds();
                returnColorStocks(null);
            } else {
                finish();
            }
        });
        titlebar.setRightImageOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this);
            // propertiesType must be non-null here, because its name is built into the prompt;
            // AddPropertiesListener receives the typed name.
            dialog.showInput("添加", "为该" + propertiesType.getName() + "添加一个名字", 10, new AddPropertiesListener(this));
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The no-arg initData() builds the adapter, after the layout manager is set and before
        // search can read it.
        initData();

        searchView.setRightImageVisible(false);
        searchView.setRightTextVisible(false);
        searchView.setHintText("搜索");
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnSearchTextChangedListener(text -> {
            onSearchTextChanged(text);
        });

        // This handler only starts the spinner and hands a RefreshSyncCallback to the sync
        // service.
        refreshLayout.setOnPullRefreshListener(() -> {
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            goodsSyncService.setSyncListener(new RefreshSyncCallback(this));
        });
    }

    /**
     * Builds the add-property request with pid fixed to "0", the type id upper-cased from
     * propertiesType, and the typed text as value. deviceInfo and propertiesType must be set.
     */
    public final AddGoodsPropertiesParams buildParams(String data) {
        AddGoodsPropertiesParams params = new AddGoodsPropertiesParams();
        params.setCompanyId(deviceInfo.getCompanyId());
        params.setPid("0");
        params.setType(propertiesType.getTypeId().toUpperCase());
        params.setValue(data);
        return params;
    }

    /**
     * An empty query rebuilds the full list and reapplies the saved checks. Any other query saves
     * the checks first, then refills the current adapter with the matches.
     */
    public final synchronized void onSearchTextChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            // Checks are saved before initData() replaces the adapter, because the new one starts
            // with only the Intent's colorIds checked.
            collectSelectedIds();
            initData();
            if (adapter != null && selectedItems != null) {
                for (GoodsProperties item : adapter.getData()) {
                    // Example: with selectedItems holding ids A and C, rows A and C end checked
                    // and every other row unchecked, overriding colorIds.
                    adapter.putChecked(item.getId(), Stream.of(selectedItems)
                            .anyMatch(s -> TextUtils.equals(s.getId(), item.getId())));
                }
                adapter.notifyDataSetChanged();
                // Cleared so the next collectSelectedIds starts from the adapter's checks alone.
                selectedItems = null;
            }
            return;
        }
        // A null adapter means initData() returned early, so there is nothing to filter.
        if (adapter == null) {
            return;
        }
        collectSelectedIds();
        // Reuses the same adapter rather than calling initData() again.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(filterProperties(text));
    }

    /**
     * Keeps items whose value, or LetterUtil's first-letter string for it, contains the query;
     * String.contains is case-sensitive. A null properties gives an empty list, and an empty query
     * returns all items.
     */
    public final List<GoodsProperties> filterProperties(String text) {
        List<GoodsProperties> pResult = new ArrayList<>();
        if (properties == null) {
            return pResult;
        }
        if (TextUtils.isEmpty(text)) {
            pResult.addAll(properties);
        } else {
            for (GoodsProperties property : properties) {
                String allFirstLetter = LetterUtil.getAllFirstLetter(property.getValue());
                if (property.getValue().contains(text) || allFirstLetter.contains(text)) {
                    pResult.add(property);
                }
            }
        }
        return pResult;
    }


    @SuppressLint("NewApi")
    public final void initData() {
        // Without the property set or a type, adapter stays as it was (null on the first run), and
        // the handlers that check adapter do nothing.
        if (allProperties == null) {
            return;
        }
        if (this.propertiesType == null) {
            return;
        }
        // 按属性类型在枚举中的序号区分
        switch (this.propertiesType.ordinal()) {
            case 0:
                titlebar.setTitleText("颜色");
                // Only this branch shows the next button.
                btnNext.setVisibility(View.VISIBLE);
                properties = allProperties.getColorVos();
                break;
            case 5:
                titlebar.setTitleText("季节");
                properties = allProperties.getSeasonVos();
                break;
            case 2:
                titlebar.setTitleText("品牌");
                properties = allProperties.getBrandVos();
                multiSelect = true;
                break;
            case 3:
                titlebar.setTitleText("分类");
                properties = allProperties.getClassifyVos();
                multiSelect = true;
                break;
            case 4:
                titlebar.setTitleText("材质");
                properties = allProperties.getMaterialsVos();
                multiSelect = true;
                break;
            case 6:
                titlebar.setTitleText("上市时间");
                properties = allProperties.getYearVos();
                break;
            default:
                break;
        }

        // Each call makes a new adapter, dropping the old one's checks and filter, so callers save
        // checks first with collectSelectedIds.
        if (properties != null) {
            List<GoodsProperties> sortedList = sortProperties(properties);
            adapter = new PropertiesListAdapter(sortedList, multiSelect);
        } else {
            // The empty fallback list is single-select.
            adapter = new PropertiesListAdapter(new ArrayList<>(), false);
        }
        if (this.propertiesType == PropertiesType.COLOR) {
            adapter.setCheckable(true);
            // Preselects the color ids the caller passed under "colorIds", if any.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("colorIds")) {
                List<String> colorIds = getIntent().getExtras().getStringArrayList("colorIds");
                if (!AppUtils.isEmpty((Collection) colorIds)) {
                    for (String colorId : colorIds) {
                        adapter.putChecked(colorId, true);
                    }
                }
            }
        }
        recyclerView.setAdapter(adapter);

        // A listener is set on each new adapter; the lambda's adapter parameter shadows the field,
        // so the field is reached as this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.propertiesType == PropertiesType.COLOR) {
                String id = this.adapter.getItem(position).getId();
                boolean checked = this.adapter.isChecked(id);
                // Color rows toggle their check state and the page stays open.
                this.adapter.setItemChecked(position, !checked);
            } else {
                // Any other type returns the tapped item under "value" and closes at once.
                GoodsProperties properties = this.adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("value", properties);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sorts the list passed in, in place, ascending by getIndex, then returns a new list copied
     * from this.properties. From initData() both are the same list, so the copy is sorted. A null
     * or empty list is returned as is.
     */
    public final List<GoodsProperties> sortProperties(List<GoodsProperties> properties) {
        if (AppUtils.isEmpty((Collection) properties)) {
            return properties;
        }
        List<GoodsProperties> sortedList = new ArrayList<>();
        Collections.sort(properties, (o1, o2) -> o1.getIndex().compareTo(o2.getIndex()));
        sortedList.addAll(this.properties);
        return sortedList;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result or missing data leaves the page open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 10 matches the request code onNextClick uses for ChooseSizeActivity.
        if (requestCode == 10) {
            ProSizeProperties sizeSelect = (ProSizeProperties) data.getExtras().getSerializable("size");
            // The colors were saved in onNextClick before the size page opened, so they are
            // crossed with the chosen size here.
            returnColorStocks(sizeSelect);
        }
    }

    /**
     * Adds the adapter's current checks to those kept from earlier searches, and drops kept items
     * shown unchecked, before the chain below is applied.
     */
    public final synchronized void collectSelectedIds() {
        if (adapter == null) {
            return;
        }
        List<GoodsProperties> currentSelected = adapter.getCheckedItems();
        // Example: kept {A,B}, with A and C shown, C checked and A unchecked. A is dropped as
        // shown but unchecked, B stays because it is not shown, and C is added, giving {B,C}.
        if (selectedItems != null && currentSelected != null) {
            List<GoodsProperties> shown = adapter.getData();
            selectedItems = new ArrayList<>(Stream.of(selectedItems)
                    .filter(s -> adapter.isChecked(s.getId())
                            || Stream.of(shown).noneMatch(d -> TextUtils.equals(d.getId(), s.getId())))
                    .toList());
            selectedItems.addAll(currentSelected);
        } else {
            // With nothing kept, or a null from the adapter, the selection becomes exactly the
            // adapter's checks, possibly null, which also drops earlier kept items.
            selectedItems = currentSelected;
        }
        if (selectedItems != null) {
            // Duplicate ids from the merge are removed here.
            selectedItems = Stream.of(selectedItems).distinctBy(value -> value.getId()).toList();
        }
    }

    /**
     * Turns each selected color into a GoodsColorStock with number 0 and empty images. Each holds
     * one zero-stock GoodsSizeStock per child of sizeSelect, or a single one-size row when
     * sizeSelect is null or has no children. Example: two colors and sizes S and M give two color
     * stocks of two rows each. It always sets RESULT_OK and finishes, returning an empty list when
     * nothing is selected.
     */
    public final void returnColorStocks(ProSizeProperties sizeSelect) {
        List<GoodsColorStock> colorStocks = new ArrayList<>();
        if (!AppUtils.isEmpty((Collection) selectedItems)) {
            for (GoodsProperties selectedItem : selectedItems) {
                GoodsColorStock colorStock = selectedItem == null ? null : new GoodsColorStock();
                if (colorStock != null) {
                    colorStock.setColorName(selectedItem.getValue());
                    colorStock.setColorId(selectedItem.getId());
                    colorStock.setNumber(0);
                    colorStock.setImages("");
                }
                List<GoodsSizeStock> sizeStocks = null;
                List<GoodsProperties> sizeProperties = sizeSelect == null ? null : sizeSelect.getChild();
                List<GoodsSizeStock> stocks = new ArrayList<>();
                // The one-size row uses size id, size pid and color id "0" where no size or color
                // is given, with store and company from deviceInfo.
                if (AppUtils.isEmpty((Collection) sizeProperties)) {
                    GoodsSizeStock stock = new GoodsSizeStock();
                    stock.setExistingNumber(0);
                    stock.setColorId(selectedItem == null ? "0" : selectedItem.getId());
                    stock.setColorName(selectedItem == null ? "均色" : selectedItem.getValue());// 无尺码时, 使用均码
                    stock.setSizeId("0");// 均码固定值0
                    stock.setSizeName("均码");
                    stock.setSizePid("0");
                    stock.setStoreId(deviceInfo.getStoreId());
                    stock.setCompanyId(deviceInfo.getCompanyId());
                    stocks.add(stock);
                } else {
                    for (GoodsProperties child : sizeProperties) {
                        GoodsSizeStock stock = new GoodsSizeStock();
                        stock.setExistingNumber(0);
                        stock.setColorId(selectedItem == null ? "0" : selectedItem.getId());
                        stock.setColorName(selectedItem == null ? "均色" : selectedItem.getValue());
                        stock.setSizeId(child == null ? "0" : child.getId());
                        stock.setSizeName(child == null ? "均码" : child.getValue());
                        stock.setSizePid(child == null ? "0" : child.getPid());
                        stock.setStoreId(deviceInfo.getStoreId());
                        stock.setCompanyId(deviceInfo.getCompanyId());
                        stock.setOrderNo(child.getOrderNo());
                        stocks.add(stock);
                    }
                }
                // Sorts the rows by GoodsSizeStock's natural order, which requires it to be
                // Comparable.
                Collections.sort(stocks);
                sizeStocks = stocks;
                colorStock.setStocks(sizeStocks);
                colorStocks.add(colorStock);
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list is an ArrayList, which is Serializable, so the cast holds.
        bundle.putSerializable("color", (Serializable) colorStocks);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R2.id.btn_next})
    public void onNextClick(View view) {
        if (propertiesType == PropertiesType.COLOR) {
            collectSelectedIds();
            if (AppUtils.isEmpty((Collection) selectedItems)) {
                showToast("请选择至少一种颜色");
                return;
            }
            navigateTo(ChooseSizeActivity.class, 10);
        }
    }

    @Override
    public void onBackPressed() {
        // The color page returns its colors with one-size rows; other types finish without setting
        // a result.
        if (propertiesType == PropertiesType.COLOR) {
            collectSelectedIds();
            returnColorStocks(null);
        } else {
            finish();
        }
    }

    /**
     * Static helpers give callbacks outside this class access to the activity's fields and private
     * steps.
     */
    public static GoodsAllProperties setAllProperties(PropertiesChooseActivity activity, GoodsAllProperties allProperties) {
        activity.allProperties = allProperties;
        return allProperties;
    }

    public static PropertiesListAdapter getAdapter(PropertiesChooseActivity activity) {
        return activity.adapter;
    }

    public static List<GoodsProperties> getProperties(PropertiesChooseActivity activity) {
        return activity.properties;
    }

    /**
     * Rebuilds the list through initData(), which creates a new adapter.
     */
    public static void reloadData(PropertiesChooseActivity activity) {
        activity.initData();
    }

    public static List<GoodsProperties> sortPropertiesOf(PropertiesChooseActivity activity, List<GoodsProperties> properties) {
        return activity.sortProperties(properties);
    }

    public static AddGoodsPropertiesParams buildParamsOf(PropertiesChooseActivity activity, String data) {
        return activity.buildParams(data);
    }

    public static List<GoodsProperties> setProperties(PropertiesChooseActivity activity, List<GoodsProperties> properties) {
        activity.properties = properties;
        return properties;
    }

    /**
     * Shows loading and posts the new property; AddPropertiesCallback receives the reply.
     */
    public static void addProperties(PropertiesChooseActivity activity, AddGoodsPropertiesParams params) {
        activity.showLoading();
        new PropertiesRequest().addProperties(params, new AddPropertiesCallback(activity));
    }

}
