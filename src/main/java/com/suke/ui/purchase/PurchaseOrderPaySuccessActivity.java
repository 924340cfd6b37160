/*
 * Shows the result screen for a paid purchase order, passed in the intent extras under "order",
 * titling it "#" plus the order's biz id and showing its remark. The print, bill and next rows are
 * wired by the binding class. Printing goes through PrintManager, and order types 2 and 21 first
 * offer a choice between printing the order and printing tags. The bill and next rows post a tab
 * index to EventBus under "switch_tab" and then leave the screen.
 */
package com.suke.ui.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.data.param.PrintTagParam;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;

import app.business.order.model.PrintManager;
import core.app.ui.listener.PrintCallbackListener;
import core.app.ui.listener.PrintSheetListener;
import com.jzw.mvp.core.presenter.BasePresenter;

import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PurchaseOrderPaySuccessActivity extends DSActivity {
    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;

    @BindView(R.id.tv_remark)
    public TextView tvRemark;

    public OrderEntity orderEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_order_pay_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras orderEntity stays null, so the title keeps its default and updateRemark
        // returns early.
        if (null != getIntent().getExtras()) {
            orderEntity = (OrderEntity) getIntent().getExtras().getSerializable("order");
        }

        titlebar.setBackViewOnClickListener(v -> finish());
        if (null != orderEntity) titlebar.setTitleText("#" + orderEntity.getBizId());
        updateRemark();
    }

    public void updateRemark() {
        if (null == orderEntity) return;
        // A null or empty remark shows the placeholder 无 instead of blank text.
        tvRemark.setText(TextUtils.isEmpty(orderEntity.getRemark()) ? "无" : orderEntity.getRemark());
    }

    @OnClick(R.id.print_order_ll)
    public void printOrder(View view) {
        if (orderEntity == null) {
            showError("暂无可打印的订单");
            return;
        }
        // Types 2 and 21 get a menu with two entries plus a 取消 cancel entry; every other type
        // prints the order straight away.
        if (orderEntity.getType() == 2 || orderEntity.getType() == 21 ) {
            List<String> items = new ArrayList<>();
            items.add("打印订单");
            items.add("打印标签");
            AppUtils.showBottomMenu(this, items, "取消", new PrintSheetListener(this))
                    .show();
        } else {
            // 打印订单
            doPrint();
        }
    }

    /**
     * Static wrapper that lets code holding only an activity reference start doPrint.
     */
    public static void startPrint(PurchaseOrderPaySuccessActivity activity) {
        activity.doPrint();
    }

    /**
     * 打印
     */
    public final void doPrint() {
        // Reads orderEntity without a null check, so callers must first confirm it is set, as
        // printOrder does.
        showLoadingText("正在打印...");
        new PrintManager().printOrder(orderEntity.getId(), new PrintCallbackListener(this));
    }

    /**
     * 打印标签
     */
    public static void printTags(PurchaseOrderPaySuccessActivity activity) {
        activity.showLoadingText("正在打印...");
        // Builds one PrintTagParam per order line, carrying that line's goods count and stock id;
        // an order with no lines gives an empty list.
        List<PrintTagParam> prints = new ArrayList<>();
        for (OrdersGoodsEntity og : activity.orderEntity.getOrderGoods()) {
            PrintTagParam param = new PrintTagParam();
            param.setCount(og.getGoodsNum());
            param.setId(og.getStockId());
            prints.add(param);
        }
        new PrintManager().printTags(prints, (success, tips) -> {
            // On failure, the tips text returned with the result is shown as a warning.
            if (success) activity.showSuccess("打印完成");
            else activity.showWarning(tips);
        });
    }

    /**
     * 订单单据
     */
    @OnClick(R.id.order_bill_ll)
    public void orderBill(View view) {
        if (null == orderEntity) {
            showError("暂无单据信息");
            return;
        }
        // Tab index 3 is posted under the "switch_tab" tag before the screen closes, so a
        // subscriber on that tag receives it first.
        EventBus.getDefault().post(3, "switch_tab");
        onBackPressed();
    }

    /**
     * 返回
     */
    @OnClick(R.id.next_ll)
    public void nextClick(View view) {
        // The order is dropped here, unlike in orderBill, and tab index 0 is posted instead of 3.
        orderEntity = null;
        EventBus.getDefault().post(0, "switch_tab");

        onBackPressed();
    }
}
