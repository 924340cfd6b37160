/*
 * Fills one item_goods_grid cell per goods entry with its code, name and price when
 * BaseQuickAdapter binds it.
 */
package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.GoodsEntry;

import java.util.List;

/**
 * The goods tab's grid cells: code, name and price.
 */
public class GoodsListAdapter extends BaseQuickAdapter<GoodsEntry, BaseViewHolder> {

    public GoodsListAdapter(@Nullable List<GoodsEntry> data) {
        super(R.layout.item_goods_grid, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsEntry item) {
        // A null price shows only the yuan sign instead of "¥null"; a price of 99 shows as "¥99".
        helper.setText(R.id.tv_goods_code, item.getCode())
                .setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_price, "¥" + (item.getPrice() == null ? "" : item.getPrice()));
    }
}
