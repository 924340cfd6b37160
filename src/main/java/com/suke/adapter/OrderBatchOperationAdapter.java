/*
 * Binds orders into the same row layout as the plain order list, with a check image per row for
 * batch selection. The selection is kept in mPosList by list position: toggleSelection, selectAll
 * and clearSelection change it and ask for a rebind, convert reads it to pick the check image, and
 * getSelectedIds turns it into order ids. Prices are always shown in full here, and the status
 * label appears only for types 3 and 4.
 */
package com.suke.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.order.OrderEntity;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import com.annimon.stream.Stream;

import java.util.List;

public class OrderBatchOperationAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    /**
     * Keys are list positions, not order ids, and values are the checked state; a missing key
     * means unchecked. The keys only stay valid while mData keeps the same order and length.
     */
    public ArrayMap<Integer, Boolean> mPosList = new ArrayMap<>();

    public OrderBatchOperationAdapter(@Nullable List<OrderEntity> data) {
        super(R.layout.item_orders, data);
    }

    /**
     * A position not yet seen becomes checked; a known one is flipped and its key kept. For
     * example, toggling position 2 twice leaves {2=false}.
     */
    public void toggleSelection(int position) {
        if (!mPosList.containsKey(position)) {
            mPosList.put(position, true);
            notifyItemChanged(position);
        } else {
            boolean value = mPosList.get(position);
            mPosList.put(position, !value);
            notifyItemChanged(position);
        }
    }

    /**
     * Keeps the entries whose value is true, takes their positions and looks up each order's id in
     * mData, so every checked key must still be a valid index.
     */
    public List<String> getSelectedIds() {
        return Stream.of(Stream.of(mPosList)
                .filter(value -> value.getValue())
                .map(value -> value.getKey())
                .toList())
                .map(indx -> mData.get(indx).getId())
                .toList();
    }

    /**
     * Writes an explicit entry for every current index, so selectAll(false) leaves false entries
     * rather than an empty map.
     */
    public void selectAll(boolean check) {
        mPosList.clear();
        for (int index = 0; index < mData.size(); index++) {
            mPosList.put(index, check);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every entry, which makes all rows unchecked again.
     */
    public void clearSelection() {
        mPosList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, OrderEntity item) {
        if (helper == null || item == null) return;

        String out = "";
        String in = "";
        // Only type 2 gets the fixed suffix. Transfers do not get an "out -> in" label here,
        // because their customer label is hidden anyway.
        String customerName = item.getType() == 2 ? item.getConsumerName() + "供货商" : item.getConsumerName();

        int type = item.getType();
        String status = "";
        // Transfers label only status 0 and status 3, the same as the plain order list.
        if (type == 3) {
            status = item.getStatus() == 0 ? "待收货" : "";
            status = item.getStatus() == 3 ? "已完成" : status;

            if (TextUtils.isEmpty(item.getRelatedId())) {
                out = item.getStoreName();
                in = item.getConsumerName();
            } else {
                out = item.getConsumerName();
                in = item.getStoreName();
            }
            helper.setGone(R.id.tv_order_content, true)
                    .setVisible(R.id.tv_order_change_money, false)
                    .setText(R.id.tv_out, "出：" + out)
                    .setText(R.id.tv_in, "入：" + in);
        } else {
            helper.setGone(R.id.tv_order_content, false)
                    .setVisible(R.id.tv_order_change_money, true);
        }
        // Type 4 labels only status 1 and status 3 here, so status 0 keeps an empty label.
        if (item.getType() == 4) {
            status = item.getStatus() == 1 ? "盘点中" : status;
            status = item.getStatus() == 3 ? "已完成" : status;
        }
        // The status label is shown only for types 3 and 4, unlike the plain list, which also
        // shows it for type 21.
        helper.setText(R.id.tv_order_state, status)
                .setVisible(R.id.tv_order_state, item.getType() == 3 || item.getType() == 4);

        // Status 0 and 1 use the red style and status 3 the blue one. Other codes clear the background.
        if (item.getStatus() == 0 || item.getStatus() == 1) {
            helper.setTextColor(R.id.tv_order_state, Color.parseColor("#EB445A"))
                    .setBackgroundRes(R.id.tv_order_state, R.drawable.bottom_red_storke_white_bg);
        } else if (item.getStatus() == 3) {
            helper.setTextColor(R.id.tv_order_state, Color.parseColor("#0066FF"))
                    .setBackgroundRes(R.id.tv_order_state, R.drawable.bottom_blue_storke_white_bg);
        } else {
            helper.setBackgroundRes(R.id.tv_order_state, 0);
        }

        // The check state comes from this row's adapter position, so it matches the keys written
        // by toggleSelection and selectAll.
        int position = helper.getAdapterPosition();
        boolean check = false;
        if (mPosList.containsKey(position)) {
            check = mPosList.get(position);
        }
        int resId = R.mipmap.ic_normal_check;
        if (check) {
            resId = R.mipmap.ic_selected_check;
        }

        String moneyTitle = AppUtils.getMoneyTitle(item);

        // The check box is always visible, and the price is never hidden by role here.
        helper.setVisible(R.id.check_box, true)
                .setImageResource(R.id.check_box, resId)
                .setText(R.id.tv_order_id, StringUtils.newBuilder("#").append(item.getBizId()).toString())
                .setText(R.id.tv_money, moneyTitle)
                .setText(R.id.tv_order_time, item.getCreateTime())
                .setText(R.id.tv_order_change_money, customerName)
                .setText(R.id.tv_goods_nums, item.getGoodsNum() + "")
                .setText(R.id.tv_order_change_price, AppUtils.formatPrice(item.getWholePrice()));
    }
}
