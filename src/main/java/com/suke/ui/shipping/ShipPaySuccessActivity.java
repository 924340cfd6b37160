/*
 * Shows the result of a shipped order passed in the intent extras under "order": the outgoing
 * store, the receiving consumer, each goods line with its count, the total quantity, the formatted
 * total price and a fixed status text. The title is "#" followed by the order's bizId. The bill
 * button posts 3 and the next button posts 0 on the "switch_tab" EventBus tag before leaving, and
 * the print button asks PrintManager to print the order by id.
 */
package com.suke.ui.shipping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;

import core.common.util.helper.AppUtils;

import app.business.order.model.PrintManager;
import modules.app.ui.shipping.PrintOrderCallback;
import com.jzw.mvp.core.presenter.BasePresenter;
import e.c.a.a.StringUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ShipPaySuccessActivity extends DSActivity {

    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;

    @BindView(R.id.tvOutStore)
    public TextView tvOutStore;

    @BindView(R.id.tvInStore)
    public TextView tvInStore;

    @BindView(R.id.tvShipGoods)
    public TextView tvShipGoods;

    @BindView(R.id.tvNum)
    public TextView tvNum;

    @BindView(R.id.tvPrice)
    public TextView tvPrice;

    @BindView(R.id.tvState)
    public TextView tvState;

    public OrderEntity order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ship_pay_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // order stays null when there are no extras or no "order" entry. In that case the title is
        // left unchanged, showOrder does nothing, and the bill and print buttons show an error
        // instead.
        if (getIntent().getExtras() != null) {
            this.order = (OrderEntity) getIntent().getExtras().getSerializable("order");
        }
        titlebar.setBackViewOnClickListener(view -> finish());
        if (order != null) {
            titlebar.setTitleText(StringUtils.newBuilder("#").append(order.getBizId()).toString());
        }
        showOrder();
    }

    public void showOrder() {
        if (order == null) {
            return;
        }
        List<OrdersGoodsEntity> goods = order.getOrderGoods();
        int total = 0;
        StringBuilder sb = new StringBuilder();
        // Each goods line adds its count to the total and one text line to the list. For example,
        // codes A×2 and B×3 give a total of 5 and the text "A (2件)\nB (3件)\n", with a trailing
        // newline.
        for (OrdersGoodsEntity entity : goods) {
            total += entity.getGoodsNum();
            sb.append(entity.getGoodsCode() + " (" + entity.getGoodsNum() + "件)");
            sb.append("\n");
        }
        tvNum.setText(String.valueOf(total));
        tvShipGoods.setText(sb.toString());
        tvOutStore.setText(order.getStoreName());
        tvInStore.setText(order.getConsumerName());
        tvPrice.setText(AppUtils.formatAmount(order.getTotalPrice()));
        tvState.setText("待对方确认收货");
    }

    @OnClick(R.id.btnOrderBill)
    public void orderBill(View view) {
        if (order == null) {
            showError("暂无单据信息");
            return;
        }
        EventBus.getDefault().post(3, "switch_tab");
        onBackPressed();
    }

    @OnClick(R.id.btnPrint)
    public void printOrder(View view) {
        if (order == null) {
            showError("暂无可打印的订单");
            return;
        }
        // The loading indicator is shown first, and the callback is given this activity.
        showLoading();
        new PrintManager().printOrder(order.getId(), new PrintOrderCallback(this));
    }

    @OnClick(R.id.btnNext)
    public void nextClick(View view) {
        // The order is cleared before leaving, so a later bill or print tap on this instance
        // reports that there is no order instead of reusing the old one.
        order = null;
        EventBus.getDefault().post(0, "switch_tab");
        onBackPressed();
    }
}
