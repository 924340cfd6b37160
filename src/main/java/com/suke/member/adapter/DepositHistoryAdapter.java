/*
 * Binds member deposit records into list rows. Each row shows the deposit type, the sum of the
 * paid and gifted amounts, the creator, the store and the time. The first pay detail supplies the
 * bill number, the balance after the deposit and the text that the copy view puts on the
 * clipboard. All pay details are then joined into one payment description, with the gift amount
 * added at the end when it is above zero. Every branch sets or clears each view, so a recycled row
 * never keeps text or a click listener from an earlier record.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.vip.DepositHistoryEntry;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.ArrayList;

public class DepositHistoryAdapter extends BaseQuickAdapter<DepositHistoryEntry, BaseViewHolder> {
    public DepositHistoryAdapter(@Nullable ArrayList<DepositHistoryEntry> listData) {
        super(R.layout.item_deposit_history, listData);
    }

    @Override
    public void convert(BaseViewHolder helper, DepositHistoryEntry data) {
        // Both amounts are parsed so the header shows their sum. For example, "100" paid and "20"
        // gifted give "+" followed by the formatted 120. A null or non-numeric string throws here.
        double transactionPrice = Double.parseDouble(data.getTransactionPrice());
        double salePrice = Double.parseDouble(data.getSalePrice());
        helper
                .setText(R.id.tv_type, data.getType() == 1 ? "会员充值" : "会员充值-赠送")
                .setText(R.id.tv_tag_right, "+" + AppUtils.formatAmount(transactionPrice + salePrice))
                .setText(R.id.tv_person, AppUtils.nullToEmpty(data.getCreatorName()))
                .setText(R.id.tv_store, "【" + AppUtils.nullToEmpty(data.getStoreName()) + "】")
                .setText(R.id.tv_time, data.getCreateTime())
                .setGone(R.id.btn_delete_history, false)// 去掉删除按钮
                .addOnClickListener(R.id.layout_history_item)
                .addOnClickListener(R.id.btn_delete_history)
        ;

        // With no pay details, the bill number and balance texts are blanked and the copy listener
        // is removed, so a recycled row cannot copy another record's order id.
        if (data.getPayDetailList().size() > 0) {
            DepositHistoryEntry.PayDetailListBean payDetailListBean = data.getPayDetailList().get(0);
            helper.setText(R.id.tv_bill_number, "#" + payDetailListBean.getOrderId())
                    .setText(R.id.tv_tag, "充值后：" + AppUtils.formatAmount(data.getFinalPrice()));

            TextView textView = helper.getView(R.id.tv_copy);
            textView.setOnClickListener(view -> {
                AppUtils.copyToClipboard(textView.getContext(), payDetailListBean.getOrderId());
            });
        } else {
            helper.setText(R.id.tv_bill_number, "")
                    .setText(R.id.tv_tag, "");
            helper.getView(R.id.tv_copy).setOnClickListener(null);
        }

        String payDesc = "";
        if (!AppUtils.isEmpty(data.getPayDetailList())) {
            StringBuilder payDescSB = new StringBuilder();
            // Appends each payment as name：amount, with 、 between entries and none after the last.
            // For example, two payments give "A：50、B：30".
            for (int i = 0; i < data.getPayDetailList().size(); i++) {
                String payName = data.getPayDetailList().get(i).getPayName();
                String transactionPriceS = data.getPayDetailList().get(i).getTransactionPrice();
                if (i == data.getPayDetailList().size() - 1) {
                    payDescSB.append(payName + "：");
                    payDescSB.append(transactionPriceS);
                } else {
                    payDescSB.append(payName + "：");
                    payDescSB.append(transactionPriceS + "、");
                }
            }

            String salePriceS = data.getSalePrice();
            // The gift part is added only when the string is present and parses above zero, giving
            // for example "A：50、B：30、赠送金额：20".
            if (!TextUtils.isEmpty(salePriceS) && Double.parseDouble(salePriceS) > 0) {
                payDescSB.append("、赠送金额：");
                payDescSB.append(salePriceS);
            }

            payDesc = payDescSB.toString();
        }
        helper.setText(R.id.tv_pay_type, payDesc);
    }
}
