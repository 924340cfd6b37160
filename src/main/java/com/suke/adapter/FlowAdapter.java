/*
 * Renders each bill entity as one item_flow row; BaseQuickAdapter calls convert for every bound
 * row, and it fills the text views from the entity's getters. FlowBatchOperationAdapter extends
 * this class and adds a check box on top of the same fields.
 */
package com.suke.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.flow.BillsEntity;

import java.util.List;

import core.common.util.helper.AppUtils;

/**
 * One item_flow row per flow: its number, type, who paid whom, payment, time and money.
 */
public class FlowAdapter extends BaseQuickAdapter<BillsEntity, BaseViewHolder> {

    public FlowAdapter(List<BillsEntity> data) {
        super(R.layout.item_flow, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillsEntity item) {
        // The type, consumer and payment names go through nullToEmpty, the time is set as given,
        // and the cost is formatted by AppUtils.formatMoney; a bizId of 1024 shows as "#1024".
        helper.setText(R.id.tv_flow_id, "#" + item.getBizId())
                .setText(R.id.tv_flow_type, AppUtils.nullToEmpty(item.getTypeName()))
                .setText(R.id.tv_flow_consumer, AppUtils.nullToEmpty(item.getConsumerName()))
                .setText(R.id.tv_flow_payment, AppUtils.nullToEmpty(item.getPaymentName()))
                .setText(R.id.tv_flow_time, item.getCreateTime())
                .setText(R.id.tv_flow_money, AppUtils.formatMoney(item.getCost()));
    }
}
