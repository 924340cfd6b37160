/*
 * Lets the user pick colours from the colour list held in goodsAllProperties and returns them to
 * the caller as GoodsColorStock entries. initData(Bundle) reads the intent's colorIds and
 * checkedIds and sets up the adapter, search box and refresh listener. It then hands a
 * ChooseAddColorSyncListener built on this activity to goodsSyncService. The list stays empty
 * until goodsAllProperties is set through setGoodsAllProperties and initData() runs, which
 * loadColors does; initData() also reruns whenever the search text is cleared. Pressing next turns
 * the adapter's checked items into stocks and finishes with RESULT_OK.
 */
package com.suke.product.ui.add;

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
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.util.LetterUtil;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.ChooseAddColorAdapter;
import com.suke.product.service.IGoodsSyncService;
import com.suke.product.ui.listener.ChooseAddColorSyncListener;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import core.common.util.helper.AppUtils;
import com.jzw.mvp.core.presenter.BasePresenter;

public class ChooseAddColorActivity extends DSActivity {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.search_view)
    public ScreenSearchView searchView;
    @BindView(R2.id.rcv_properties)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public JSwipeRefreshLayout refreshLayout;

    public ChooseAddColorAdapter colorAdapter;
    /**
     * Unfiltered colours from goodsAllProperties, kept so the search filter can rebuild the
     * adapter's list from them; stays null until initData() runs with goodsAllProperties set.
     */
    public List<GoodsProperties> colorList = null;
    /**
     * Ids passed in as colorIds; the adapter gets them as selected ids, and the item click below
     * will not toggle those items.
     */
    public List<String> colorIds;
    /**
     * Ids passed in as checkedIds, which the adapter marks as checked from the start.
     */
    public List<String> checkedIds;
    /**
     * Passed to the adapter's constructor, and to setShowHeader each time a non-null colour list
     * is loaded.
     */
    public boolean checkable = false;

    /**
     * Source of colorList; while it is null, initData() returns without touching the adapter.
     */
    public GoodsAllProperties goodsAllProperties;
    @Autowired(name = "/app/cache/service")
    public IGoodsSyncService goodsSyncService;

    // accessors used by the sync listener
    public static GoodsAllProperties setGoodsAllProperties(ChooseAddColorActivity activity, GoodsAllProperties properties) {
        activity.goodsAllProperties = properties;
        return properties;
    }

    public static ChooseAddColorAdapter getColorAdapter(ChooseAddColorActivity activity) {
        return activity.colorAdapter;
    }

    /**
     * Only reloads the adapter, and does nothing unless goodsAllProperties has been set first.
     */
    public static void loadColors(ChooseAddColorActivity activity) {
        activity.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_add_color;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar.setTitleText("颜色");
        titlebar.setBackViewOnClickListener(view -> finish());
        // Without extras both id lists stay null and are passed to the adapter as they are.
        if (getIntent().getExtras() != null) {
            colorIds = getIntent().getExtras().getStringArrayList("colorIds");
            checkedIds = getIntent().getExtras().getStringArrayList("checkedIds");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; colours are added only by initData() or by the search filter.
        colorAdapter = new ChooseAddColorAdapter(new ArrayList<>(), checkable);
        colorAdapter.setSelectedIds(colorIds);
        colorAdapter.checkIds(checkedIds);
        recyclerView.setAdapter(colorAdapter);
        // A click toggles the item's check mark unless its id is one of colorIds; e.g. with
        // colorIds [a], clicking a does nothing, while clicking an unchecked b checks it.
        colorAdapter.setOnItemClickListener((adapter, view, i) -> {
            String id = colorAdapter.getItem(i).getId();
            if (!colorAdapter.isSelectedId(id)) {
                boolean checked = colorAdapter.isChecked(id);
                colorAdapter.setItemChecked(i, !checked);
            }
        });

        // Each pull registers a fresh ChooseAddColorSyncListener with the service.
        refreshLayout.setOnPullRefreshListener(() -> goodsSyncService.setSyncListener(new ChooseAddColorSyncListener(this)));

        searchView.setRightImageVisible(false);
        searchView.setRightTextVisible(false);
        searchView.setHintText("搜索");
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Empty text restores the full sorted list through initData(). Any other text clears the
        // adapter and refills it with the colours whose value contains the text, or whose
        // LetterUtil.getAllFirstLetter string contains it.
        searchView.setOnSearchTextChangedListener(s -> {
            if (TextUtils.isEmpty(s)) {
                initData();
            } else {
                if (colorAdapter != null) {
                    // The adapter is cleared and redrawn before the matches are added, so when
                    // nothing matches the screen shows an empty list.
                    colorAdapter.getData().clear();
                    colorAdapter.notifyDataSetChanged();
                    List<GoodsProperties> datas = new ArrayList<>();
                    // If the colours have not loaded yet, colorList is null and the search shows
                    // nothing.
                    if (colorList != null) {
                        if (TextUtils.isEmpty(s)) {
                            datas.addAll(colorList);
                        } else {
                            for (GoodsProperties g : colorList) {
                                String firstLetter = LetterUtil.getAllFirstLetter(g.getValue());
                                if (g.getValue().contains(s) || firstLetter.contains(s)) {
                                    datas.add(g);
                                }
                            }
                        }
                    }
                    colorAdapter.addData(datas);
                }
            }
        });
        // The colours load as the screen opens (as ChooseAddSizeActivity's sizes do), without
        // the refresh indicator.
        refreshLayout.stopRefreshing();
        goodsSyncService.setSyncListener(new ChooseAddColorSyncListener(this));
    }

    /**
     * Returns no presenter; the screen works only with its views, the adapter and
     * goodsSyncService.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Loads colorList into the adapter. A null list clears the adapter, its check marks and its
     * header. A non-empty list is sorted by getIndex() and handed over as a copy, and an empty
     * list is passed on as it is.
     */
    @SuppressLint("NewApi")
    public final void initData() {
        if (goodsAllProperties == null) return;
        colorList = goodsAllProperties.getColorVos();
        List<GoodsProperties> datas = colorList;

        if (datas == null) {
            colorAdapter.setShowHeader(false);
            colorAdapter.clearChecked();
            colorAdapter.setNewData(new ArrayList<>());
        } else {
            // the adapter gets a sorted copy so clearing its data keeps colorList
            if (!AppUtils.isEmpty((Collection) datas)) {
                List<GoodsProperties> sortData = new ArrayList<>();
                // This sorts colorList itself in place, so later search results also come out in
                // index order; e.g. indexes 3, 1, 2 become 1, 2, 3.
                Collections.sort(datas, (o1, o2) -> o1.getIndex().compareTo(o2.getIndex()));
                sortData.addAll(colorList);
                datas = sortData;
            }

            colorAdapter.setShowHeader(checkable);
            colorAdapter.setNewData(datas);
        }
    }

    /**
     * Collects the checked colours, drops repeats by id, and returns them under the key "color" as
     * a serialized list of GoodsColorStock.
     */
    @OnClick(R2.id.btn_next)
    public void onNextClick(View view) {
        List<GoodsProperties> checkedList = colorAdapter.getCheckedItems();
        if (checkedList != null) {
            // Keeps the first item for each id, so a colour that appears twice among the checked
            // items yields one stock.
            checkedList = Stream.of(checkedList)
                    .distinctBy(GoodsProperties::getId)
                    .toList();
        }

        List<GoodsColorStock> stocks = new ArrayList<>();
        // With nothing checked, stocks stays empty and the result still carries RESULT_OK with an
        // empty list.
        if (!AppUtils.isEmpty((Collection) checkedList)) {

            for (GoodsProperties p : checkedList) {
                GoodsColorStock stock;
                if (p == null) {
                    stock = null;
                } else {
                    // Each stock starts with number 0 and an empty image string; only the colour
                    // name and id come from the selection.
                    stock = new GoodsColorStock();
                    stock.setColorName(p.getValue());
                    stock.setColorId(p.getId());
                    stock.setNumber(0);
                    stock.setImages("");
                }

                if (stock != null) {
                    stocks.add(stock);
                }
            }
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // stocks is an ArrayList, which is Serializable, so this cast holds.
        bundle.putSerializable("color", (Serializable) stocks);
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
