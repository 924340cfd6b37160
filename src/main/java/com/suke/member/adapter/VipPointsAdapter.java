/*
 * Binds one points-history entry of a member: a type label, the signed change coloured by its
 * sign, the points after the change, store, cashier, time, order number with a copy button, remark
 * and a joined list of payments. Each optional part is hidden when its value is null or empty.
 */
package com.suke.member.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.vip.VipPointsEntry;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.ArrayList;

public class VipPointsAdapter extends BaseQuickAdapter<VipPointsEntry, BaseViewHolder> {

    public VipPointsAdapter(@Nullable ArrayList<VipPointsEntry> data) {
        super(R.layout.item_vip_points, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPointsEntry item) {
      /*  1 获取积分 -1 消费积分 2 积分调整*/
        String typeTxt = "";
        // Any type other than 1, -1 or 2 leaves the label empty.
        if (item.getType() == 1) {
            typeTxt = "获得积分";
        } else if (item.getType() == -1) {
            typeTxt = "消费积分";
        } else if (item.getType() == 2) {
            typeTxt = "积分调整";
        }
        String storeNameUse = AppUtils.nullToEmpty(item.getStoreName());
        String creatorNameUse = AppUtils.nullToEmpty(item.getCreatorName());
        String createTime = item.getCreateTime();

        // Only values above zero get a plus sign. Negatives already carry their minus, and zero
        // prints as 0 and takes the 减少后 wording and the second colour. setVisible hides the copy
        // button with INVISIBLE, keeping its space, while the bill number uses GONE.
        helper.setText(R.id.tv_type, typeTxt)
                .setText(R.id.tv_tag_right, item.getValue() > 0 ? "+" + item.getValue() : String.valueOf(item.getValue()))
                .setText(R.id.tv_remark, AppUtils.nullToEmpty(item.getRemark()))
                .setText(R.id.tv_store, TextUtils.isEmpty(storeNameUse) ? "" : "【" + storeNameUse + "】消费")
                .setText(R.id.tv_person, TextUtils.isEmpty(creatorNameUse) ? "" : creatorNameUse + "：收银")
                .setText(R.id.tv_time, createTime)
                .setText(R.id.tv_bill_number, "单据号：#" + AppUtils.nullToEmpty(item.getOrderId()))
                .setText(R.id.tv_tag, item.getValue() > 0 ? "增加后：" + item.getExsitValue()
                        : "减少后：" + item.getExsitValue())
                .setGone(R.id.tv_remark, !TextUtils.isEmpty(AppUtils.nullToEmpty(item.getRemark())))
                .setGone(R.id.tv_store, !TextUtils.isEmpty(storeNameUse))
                .setGone(R.id.layoutStoreSale, !TextUtils.isEmpty(storeNameUse) || !TextUtils.isEmpty(creatorNameUse))
                .setGone(R.id.layoutPayView, !(AppUtils.isEmpty(item.getPayDetailList())))
                .setGone(R.id.tv_bill_number, !TextUtils.isEmpty(AppUtils.nullToEmpty(item.getOrderId())))
                .setVisible(R.id.tv_copy, !TextUtils.isEmpty(AppUtils.nullToEmpty(item.getOrderId())))
                .setTextColor(R.id.tv_tag_right, Color.parseColor(item.getValue() > 0 ? "#FFF1372E" : "#7713cca3"));

        final TextView copyView = helper.getView(R.id.tv_copy);
        // The listener is replaced on every bind, so a recycled row copies the current entry's
        // order id and not an earlier one.
        copyView.setOnClickListener(v->{AppUtils.copyToClipboard(copyView.getContext(),item.getOrderId());});

        // When the list is empty, tv_pay_type keeps its old text, but layoutPayView has already
        // been hidden above.
        if (!AppUtils.isEmpty(item.getPayDetailList())) {
            TextView tvPayType = helper.getView(R.id.tv_pay_type);
            StringBuilder stringBuilder = new StringBuilder();
            // Joins name and price as name：price separated by 、. For example, payments A 10 and B
            // 5 give A：10、B：5.
            for (int i = 0; i < item.getPayDetailList().size(); i++) {
                String payName = item.getPayDetailList().get(i).getPayName();
                String price = item.getPayDetailList().get(i).getTransactionPrice();
                //  若为最后一条不添加、
                if (i == item.getPayDetailList().size() - 1) {
                    stringBuilder.append(payName + "：");
                    stringBuilder.append(price);
                } else {
                    stringBuilder.append(payName + "：");
                    stringBuilder.append(price + "、");
                }
            }
            tvPayType.setText(stringBuilder.toString() + "");
        }


    }
}
