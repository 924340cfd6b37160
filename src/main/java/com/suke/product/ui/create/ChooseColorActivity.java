/*
 * Lets the user pick colours for a product from the cached colour list, search that list, add a
 * new colour and return the picks. initData(Bundle) wires up the title bar and search box and
 * calls initData(). initData() loads the colours from goodsSyncService, sorts them by index and
 * builds a checkable adapter pre-checked from the colorIds extra. Searching swaps the adapter's
 * rows, while saveSelection merges the checks into selectedProperties so picks survive filtering.
 * onNextClick turns the saved picks into GoodsColorStock entries and finishes with them as the
 * result.
 */
package com.suke.product.ui.create;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.annimon.stream.Stream;
import com.app.goods.data.api.GoodsPropertiesApi;
import app.store.product.ui.properties.PropertiesType;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.DeviceInfo;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.util.LetterUtil;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.PropertiesListAdapter;
import com.suke.product.params.AddGoodsPropertiesParams;
import com.suke.product.service.IGoodsSyncService;
import app.common.dialog.ConfirmDialog;

import core.common.util.helper.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseColorActivity extends DSActivity {

    @BindView(R2.id.titleBar)
    public CommonTitlebar titleBar;

    @BindView(R2.id.search_view)
    public ScreenSearchView searchView;

    @BindView(R2.id.rcv_properties)
    public RecyclerView recyclerView;

    /**
     * Filled by the ARouter injector from the "/app/cache/service" route. It must be set before
     * initData(), which reads the device info and the colour list from it.
     */
    @Autowired(name = "/app/cache/service")
    public IGoodsSyncService goodsSyncService;

    public DeviceInfo deviceInfo;

    /**
     * Holds the full colour list sorted by index, or null when the service has no properties. The
     * adapter only gets copies, so clearing its rows during a search leaves this list intact.
     */
    public List<GoodsProperties> colorVos = null;
    public PropertiesListAdapter adapter;
    /**
     * Holds the picks that saveSelection keeps across searches; it stays null until the first
     * save.
     */
    public List<GoodsProperties> selectedProperties = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_color;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle data) {
        applyDefaultStatusBar();
        titleBar.setBackViewOnClickListener(v->finish());
        // The right image opens an input dialog, and the entered text becomes a new colour through
        // buildAddParams and addColor.
        titleBar.setRightImageOnClickListener(v->{
            new ConfirmDialog(this).showInput("添加", "为该颜色添加一个名字",
                    10, (d, b, s1)->addColor(this, buildAddParams(s1)));
        });
        // The layout manager is set before initData() attaches the adapter to the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initData();
        searchView.setRightImageVisible(false);
        searchView.setRightTextVisible(false);
        searchView.setHintText("搜索");
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnSearchTextChangedListener(v->onSearchChanged(v));
    }

    @SuppressLint("NewApi")
    public final void initData() {
        deviceInfo = goodsSyncService.getDeviceInfo();
        GoodsAllProperties goodsAllProperties = goodsSyncService.getGoodsAllProperties();
        if (goodsAllProperties != null) {
            colorVos = goodsAllProperties.getColorVos();
            colorVos = sortByIndex(colorVos);
        }
        // A copy is handed over so that the adapter's row list and colorVos are separate objects.
        adapter = new PropertiesListAdapter(colorVos == null ? null : new ArrayList<>(colorVos), false);
        adapter.setCheckable(true);
        // Ids in the colorIds extra start checked; an absent or empty list checks nothing.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("colorIds")) {
            List<String> colorIds = getIntent().getExtras().getStringArrayList("colorIds");
            if (!AppUtils.isEmpty(colorIds)) {
                for(String item : colorIds) {
                    adapter.putChecked(item, true);
                }
            }

        }
        recyclerView.setAdapter(adapter);
        // Tapping a row flips the check state stored for that row's id.
        adapter.setOnItemClickListener((quickAdapter, view, position)->{
            String id = this.adapter.getItem(position).getId();
            boolean checked = this.adapter.isChecked(id);
            this.adapter.setItemChecked(position, !checked);
        });
    }

    /**
     * Needs deviceInfo, which initData() sets. The parent id is "0" and the type is the colour
     * type id in upper case.
     */
    public final AddGoodsPropertiesParams buildAddParams(String value) {
        AddGoodsPropertiesParams params = new AddGoodsPropertiesParams();
        params.setCompanyId(deviceInfo.getCompanyId());
        params.setPid("0");
        params.setType(PropertiesType.COLOR.getTypeId().toUpperCase());
        params.setValue(value);
        return params;
    }

    /**
     * Shows loading and sends the new colour. On success with a non-null result it appends the
     * colour to colorVos, creating the list if it is null, re-sorts in place and gives the adapter
     * a fresh copy. On an error only the loading dialog closes.
     */
    public static void addColor(ChooseColorActivity activity, AddGoodsPropertiesParams params) {
        activity.showLoading();
        new GoodsPropertiesApi().add(params, (prop, e)->{
            activity.dismissDialog();
            if (e == null && prop != null) {
                if (activity.colorVos == null) {
                    activity.colorVos = new ArrayList<>();
                }
                activity.colorVos.add(prop);
                activity.sortByIndex(activity.colorVos);
                activity.adapter.setNewData(new ArrayList<>(activity.colorVos));
            }
        });
    }

    public final synchronized void onSearchChanged(String text) {
        // Clearing the search saves the current checks and rebuilds the adapter from the service
        // through initData(). Each row is then checked exactly when its id is in
        // selectedProperties, so an id preset by the intent but unchecked earlier stays unchecked.
        if(TextUtils.isEmpty(text)) {
            saveSelection();
            initData();
            if (selectedProperties != null) {
                for (GoodsProperties p : adapter.getData()) {
                    adapter.putChecked(p.getId(), Stream.of(selectedProperties)
                            .anyMatch(s -> TextUtils.equals(s.getId(), p.getId())));
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // For non-empty text the rows are emptied and then refilled with the matches from
            // filterProperties.
            if (adapter != null) {
                // keep the current checks before the list is replaced
                saveSelection();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                List<GoodsProperties> list = filterProperties(text);
                adapter.addData(list);
            }
        }

    }

    /**
     * Returns a new list. It is empty when colorVos is null and holds every colour for empty text.
     * Otherwise it holds the colours whose value, or LetterUtil.getAllFirstLetter of the value,
     * contains the text, compared case-sensitively.
     */
    public final List<GoodsProperties> filterProperties(String text) {
        List<GoodsProperties> list = new ArrayList<>();
        if(null == colorVos) return list;
        if(TextUtils.isEmpty(text)) {
            list.addAll(colorVos);
        } else {
            for(GoodsProperties propertyVo : colorVos) {
                String spell = LetterUtil.getAllFirstLetter(propertyVo.getValue());
                if(propertyVo.getValue().contains(text) || spell.contains(text)) {
                    list.add(propertyVo);
                }
            }
        }
        return list;
    }

    /**
     * Checks on the shown list are added to what was saved before and shown items left unchecked
     * are dropped from it, so picks made under earlier searches are kept in the order made.
     * When an id repeats, its first occurrence wins.
     */
    public final synchronized void saveSelection() {
        if (adapter == null) return;
        // Example: saved [A, B], shown rows [B, C], C checked and B not. B is dropped because it
        // is shown but unchecked, A is kept because it is not shown, and C is appended, giving [A,
        // C].
        List<GoodsProperties> list = adapter.getCheckedItems();
        if(selectedProperties != null && list != null) {
            List<GoodsProperties> shown = adapter.getData();
            selectedProperties = new ArrayList<>(Stream.of(selectedProperties)
                    .filter(s -> adapter.isChecked(s.getId())
                            || Stream.of(shown).noneMatch(d -> TextUtils.equals(d.getId(), s.getId())))
                    .toList());
            selectedProperties.addAll(list);
        } else {
            // On the first save, or when the adapter returns no checked list, the saved picks
            // become whatever getCheckedItems returned, which may be null.
            selectedProperties = list;
        }
        if(selectedProperties != null) {
            // drop duplicates by id
            selectedProperties = Stream.of(selectedProperties)
                    .distinctBy(properties -> properties.getId())
                    .toList();
        }
    }

    /**
     * Sorts the given list in place by getIndex and returns that same list; a null or empty list
     * comes back untouched.
     */
    public final List<GoodsProperties> sortByIndex(List<GoodsProperties> list) {
        if(AppUtils.isEmpty(list)) return list;
        Collections.sort(list, (o1, o2)->o1.getIndex().compareTo(o2.getIndex()));
        return list;
    }

    /**
     * A null property gives a default entry with colour id "0" and a fixed default name. Every
     * entry starts with number 0 and empty images.
     */
    public final GoodsColorStock createColorStock(GoodsProperties properties) {
        GoodsColorStock color = new GoodsColorStock();
        color.setColorName(properties==null?"均色":properties.getValue());
        color.setColorId(properties==null?"0":properties.getId());
        color.setNumber(0);
        color.setImages("");
        return color;
    }

    @OnClick(R2.id.btn_next)
    public void onNextClick(View v) {
        // Saves first so that checks on the rows now shown are included.
        saveSelection();
        List<GoodsColorStock> colors = null;
        if (!AppUtils.isEmpty(selectedProperties)) {
            colors = Stream.of(selectedProperties)
                    .map(properties -> {
                        return createColorStock(properties);
                    })
                    .toList();
        }
        // With no picks, the result holds a single default colour from createColorStock(null), so
        // the caller never receives an empty list.
        if(AppUtils.isEmpty(colors)) {
            colors = new ArrayList<>();
            colors.add(createColorStock(null));
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list is returned under the key "color" as a Serializable extra, together with
        // RESULT_OK.
        bundle.putSerializable("color", (Serializable) colors);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
