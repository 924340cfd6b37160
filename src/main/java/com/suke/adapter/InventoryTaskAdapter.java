/*
 * Binds inventory check tasks to rows with creation time, the business ID prefixed by "#", and a
 * status label whose taps reach the adapter's child-click listener.
 */
package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.order.OrderEntity;

import java.util.List;

/**
 * description: 盘点任务
 */
public class InventoryTaskAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    public InventoryTaskAdapter(@Nullable List<OrderEntity> data) {
        super(R.layout.item_inventory_task, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderEntity item) {
        if (helper == null || item == null) return;

        int status = item.getStatus();

        // Status 0, 1, 3 and 4 map to the start, in-progress, completed and voided labels; any
        // other code, 2 included, shows an empty label.
        helper.setText(R.id.inventory_task_time, item.getCreateTime())
                .setText(R.id.inventory_task_id, "#" + item.getBizId())
                .setText(R.id.inventory_task_status, status == 0 ? "开始盘点" : status == 1 ? "盘点中" : status == 3 ? "已完成" : status == 4 ? "已作废" : "")
                .addOnClickListener(R.id.inventory_task_status)
        ;
    }
}
