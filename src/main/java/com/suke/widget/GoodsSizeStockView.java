/*
 * Lays out one GoodsSizeStockItemView per size stock in an evenly spaced horizontal flex row and
 * keeps them in itemMap, keyed by size stock id. setData rebuilds the children and the map, while
 * getStocks and setOnItemClick read the map. ArrayMap orders entries by key hash, so map order,
 * and the indexes given to click listeners, need not match the list order.
 */
package com.suke.widget;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.suke.entry.stock.GoodsSizeStock;

import core.common.util.helper.AppUtils;
import app.shop.widget.SizeItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 尺码布局
 */
public class GoodsSizeStockView extends FlexboxLayout {

    /**
     * 大小集合
     */
    public ArrayMap<String, GoodsSizeStockItemView> itemMap;

    /**
     * Declares no methods; setOnItemClick only checks that it is non-null.
     */
    public interface OnItemClickListener {
    }

    public GoodsSizeStockView(Context context) {
        super(context, null, 0);
        setFlexDirection(FlexDirection.ROW);//主轴方向
        setJustifyContent(JustifyContent.SPACE_EVENLY);
    }

    public GoodsSizeStockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setFlexDirection(FlexDirection.ROW);//主轴方向
        setJustifyContent(JustifyContent.SPACE_EVENLY);

    }

    public void clearItems() {
        // Set to null, not emptied, so getStocks returns null until setData runs again.
        itemMap = null;
        removeAllViews();
    }

    public ArrayMap<String, GoodsSizeStockItemView> getItemMap() {
        return itemMap;
    }

    /**
     * Collects each item's stock in map order; null when no data is set.
     */
    public List<GoodsSizeStock> getStocks() {
        if (itemMap != null) {
            List<GoodsSizeStock> stocks = new ArrayList<>();
            for (GoodsSizeStockItemView item : itemMap.values()) {
                stocks.add(item.getSizeStock());
            }
            return stocks;
        }
        return null;
    }

    /**
     * 设置数据
     *
     * @param stocks 数据集合
     */
    public void setData(List<GoodsSizeStock> stocks) {
        // An empty or null list returns early and keeps existing items. A repeated id adds a
        // second view, but the map keeps only the later one.
        if (AppUtils.isEmpty(stocks)) return;
        clearItems();
        itemMap = new ArrayMap<>();
        for (int i = 0; i < stocks.size(); i++) {
            GoodsSizeStockItemView itemView = new GoodsSizeStockItemView(getContext());
            itemView.setItemData(stocks.get(i));
            addView(itemView);
            itemMap.put(stocks.get(i).getId(), itemView);
        }
    }

    /**
     * 尺码item的点击事件
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        // Covers only the current items, so call it after setData; a later setData builds new
        // items without listeners.
        if (onItemClickListener != null && itemMap != null) {
            for (int i = 0; i < itemMap.size(); i++) {
                GoodsSizeStockItemView sizeStockItemView = itemMap.valueAt(i);
                sizeStockItemView.setOnClickListener(new SizeItemClickListener(this, sizeStockItemView, i));
            }
        }
    }


}
