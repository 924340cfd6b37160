/*
 * Binds each order to one row of the shared order-list layout. The row's look depends on the order
 * type: transfers (type 3) show their source and destination lines and hide the customer label,
 * while other types show the customer label instead. A status label is shown only for types 3, 4
 * and 21, and its color comes from the order status, or from the coupon status for type 21. The
 * role read in the constructor decides whether types 2 and 21 show their real total or "0.00".
 */
package com.suke.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.RoleEntry;
import com.suke.entry.order.OrderEntity;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import e.p.c.AppDataManager;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    /**
     * Read once in the constructor, so a later change of role is not seen by an adapter that
     * already exists.
     */
    public RoleEntry role;

    public OrderAdapter(@Nullable List<OrderEntity> data) {
        super(R.layout.item_orders, data);

        this.role = AppDataManager.getInstance().getRoleEntry();
    }

    @Override
    public void convert(BaseViewHolder helper, OrderEntity item) {
        if (helper == null || item == null) return;
        // Without a role this is false, so types 2 and 21 show "0.00" for the price.
        boolean price = role != null && role.isQuantityInPrice();

        String customerName = "";
        int type = item.getType();
        // The customer label depends on the type: type 2 gets a fixed suffix, type 3 gets "out ->
        // in", type 21 goes through AppUtils.formatText, and every other type uses the consumer
        // name as it is.
        if (type == 2) {
            customerName = item.getConsumerName() + "供货商";
        } else if (type == 3) {
            String out, in;
            // An empty relatedId makes the store the source and the consumer the destination;
            // otherwise the two are swapped.
            if (TextUtils.isEmpty(item.getRelatedId())) {
                out = item.getStoreName();
                in = item.getConsumerName();
            } else {
                out = item.getConsumerName();
                in = item.getStoreName();
            }
            // Each side is kept to five characters, for example "ABCDEFG" becomes "ABCDE...",
            // while a name of exactly five characters stays unchanged.
            if (out.length() > 5) {
                out = out.substring(0, 5) + "...";
            }
            if (in.length() > 5) {
                in = in.substring(0, 5) + "...";
            }
            customerName = StringUtils.concat(out, " -> ", in);
        } else if (type == 21) {
            customerName = AppUtils.formatText(item.getConsumerName());
        } else {
            customerName = item.getConsumerName();
        }

        int orderType = item.getType();
        String out = "";
        String in = "";
        String status = "";
        if (orderType == 3) {
            // For transfers only status 0 and status 3 get a label; any other code leaves the
            // status empty.
            status = item.getStatus() == 0 ? "待收货" : "";
            status = item.getStatus() == 3 ? "已完成" : status;

            if (TextUtils.isEmpty(item.getRelatedId())) {
                out = item.getStoreName();
                in = item.getConsumerName();
            } else {
                out = item.getConsumerName();
                in = item.getStoreName();
            }
            // Transfers show the out/in lines with the full, untruncated names. The customer label
            // is made invisible rather than gone, so it still takes up its space.
            helper.setGone(R.id.tv_order_content, true)
                    .setVisible(R.id.tv_order_change_money, false)
                    .setText(R.id.tv_out, "出：" + out)
                    .setText(R.id.tv_in, "入：" + in);
        } else {
            helper.setGone(R.id.tv_order_content, false)
                    .setVisible(R.id.tv_order_change_money, true);
        }
        // Each assignment replaces the status only when its code matches, so a code with no match
        // keeps the earlier value, which is empty for type 4.
        if (item.getType() == 4) {
            status = item.getStatus() == 0 ? "未盘点" : status;
            status = item.getStatus() == 1 ? "盘点中" : status;
            status = item.getStatus() == 3 ? "已完成" : status;
            status = item.getStatus() == 4 ? "已作废" : status;
        } else if (item.getType() == 21) {
            // Type 21 ignores the order status: coupon status 1 gives one label, and any other
            // value gives the other.
            status = item.getCouponsStatus() == 1 ? "待确认" : "已确认";
        }
        // Types other than 3, 4 and 21 still get text and a color, but the label stays hidden.
        helper.setText(R.id.tv_order_state, status)
                .setVisible(R.id.tv_order_state, item.getType() == 3 || item.getType() == 4 || item.getType() == 21);

        // Status 3 is styled blue, status 4 gray, and every other status red.
        if (item.getStatus() == 3) {
            helper.setTextColor(R.id.tv_order_state, Color.parseColor("#0066FF"))
                    .setBackgroundRes(R.id.tv_order_state, R.drawable.bottom_blue_storke_white_bg);
        } else if (item.getStatus() == 4) {
            helper.setTextColor(R.id.tv_order_state, Color.parseColor("#666666"))
                    .setBackgroundRes(R.id.tv_order_state, R.drawable.bottom_gray_storke_white_bg);
        } else {
            helper.setTextColor(R.id.tv_order_state, Color.parseColor("#EB445A"))
                    .setBackgroundRes(R.id.tv_order_state, R.drawable.bottom_red_storke_white_bg);
        }

        // This must come after the status-based styling, because for type 21 the coupon status
        // overrides the color chosen above.
        if (item.getType() == 21) {
            if (item.getCouponsStatus() == 1) {
                helper.setTextColor(R.id.tv_order_state, Color.parseColor("#EB445A"))
                        .setBackgroundRes(R.id.tv_order_state, R.drawable.bottom_red_storke_white_bg);
            } else {
                helper.setTextColor(R.id.tv_order_state, Color.parseColor("#0066FF"))
                        .setBackgroundRes(R.id.tv_order_state, R.drawable.bottom_blue_storke_white_bg);
            }
        }

        String moneyTitle = AppUtils.getMoneyTitle(item);
        int orderType1 = item.getType();
        // The price column shows the whole price, except "0.00" for types 2 and 21 without price
        // permission.
        helper.setText(R.id.tv_order_id, StringUtils.newBuilder("#").append(item.getBizId()).toString())
                .setText(R.id.tv_money, moneyTitle)
                .setText(R.id.tv_order_time, item.getCreateTime())
                .setText(R.id.tv_order_change_money, customerName)
                .setText(R.id.tv_goods_nums, item.getGoodsNum() + " " + (item.getType() == 4 ? "盘点单" : ""))
                .setText(R.id.tv_order_change_price, ((orderType1 != 2 && orderType1 != 21) || price) ?
                        AppUtils.formatPrice(item.getWholePrice()) : "0.00");

    }
}
