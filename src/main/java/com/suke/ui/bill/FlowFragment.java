/*
 * Shows a paged, searchable list of bill flow records for the current store, with piece-count and
 * money totals above it. initView wires up the search box, a right-side filter drawer, and the
 * list helper's refresh, load-more, page-number and item-click hooks. It then fills the one shared
 * QueryFlowListParam with the store, order type 1, and today's date as both start and end.
 * Pull-to-refresh, filter confirm or reset, and refresh_bills posts reload through refreshData,
 * which asks the presenter for page 1. The presenter answers through onFlowListLoaded or
 * onLoadFailed.
 */
package com.suke.ui.bill;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.common.entry.BottomMenuEntity;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.jzxiang.pickerview.TimePickerDialog;
import com.luck.picture.lib.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.suke.adapter.FlowAdapter;
import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.flow.BillsEntity;
import com.suke.entry.flow.FlowResultEntity;
import com.suke.ui.bill.flow.FLowDetailActivity;
import com.suke.ui.bill.flow.FlowBatchOperationActivity;
import com.suke.ui.bill.flow.FlowStatisticsActivity;
import com.suke.ui.bill.flow.RemarkFlowActivity;
import com.suke.widget.screen.FlowDrawerPopupView;

import app.common.widget.RecyclerHelper;
import app.common.util.Logger;
import internal.outline.menu.builder.MenuOutline;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.core.PopupInfo;
import e.p.c.AppDataManager;
import internal.store.bill.contract.FlowPresenter;
import internal.store.bill.contract.FlowView;
import internal.store.bill.presenter.FlowPresenterImpl;
import internal.store.ui.bill.action.OnBillItemActionListener;
import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.Subscriber;

public class FlowFragment extends DSFragment<FlowView, FlowPresenter> implements FlowView, OnBillItemActionListener,
        OnDateSetListener, FlowDrawerPopupView.FlowScreenConfirmListener,
        FlowDrawerPopupView.FlowScreenResetListener {

    /**
     * Single query state shared by search, paging, the statistics screen and the filter callbacks;
     * onConfirm and onReset replace the whole object rather than editing it.
     */
    public QueryFlowListParam queryParam = new QueryFlowListParam();
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.screenView)
    public ScreenSearchView screenView;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;      //总件数
    @BindView(R.id.tv_total_orderNumber)
    public TextView tvTotalOrderNumber; //总单数
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;       //总金额
    @BindView(R.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    public RecyclerHelper listHelper;
    /**
     * 1-based page counter kept in step with queryParam.pageNum; only the page-number hook raises
     * it, while refreshData and searchByKeyword set it back to 1 and onLoadFailed lowers it.
     */
    public int pageNum = 1;

    @Override
    public void initView(View view) {
        // The order-count total stays hidden and the other two show placeholders until the first
        // result arrives in onFlowListLoaded.
        tvTotalOrderNumber.setVisibility(View.GONE);
        tvTotalAmount.setText("总件数：--");
        tvTotalMoney.setText("总金额：--");
        FlowDrawerPopupView flowFilterDrawer = new FlowDrawerPopupView(Objects.requireNonNull(getContext()));
        // This fragment receives the drawer's confirm and reset callbacks, so a chosen filter
        // comes back through onConfirm or onReset.
        flowFilterDrawer.addOnFlowScreenConfirmClickListener(this);
        flowFilterDrawer.addOnFlowScreenResetClickListener(this);
        getContext();
        //筛选抽屉从右侧弹出
        PopupInfo popupSettings = new PopupInfo();
        popupSettings.o = PopupPosition.Right;
        popupSettings.p = false;
        if ((Object) flowFilterDrawer instanceof CenterPopupView) {
            PopupType kind = PopupType.Center;
        } else if ((Object) flowFilterDrawer instanceof BottomPopupView) {
            PopupType kind = PopupType.Bottom;
        } else if ((Object) flowFilterDrawer instanceof AttachPopupView) {
            PopupType kind = PopupType.AttachView;
        } else if ((Object) flowFilterDrawer instanceof ImageViewerPopupView) {
            PopupType kind = PopupType.ImageViewer;
        } else if ((Object) flowFilterDrawer instanceof PositionPopupView) {
            PopupType kind = PopupType.Position;
        }
        flowFilterDrawer.b = popupSettings;
        //搜索内容变化
        screenView.setOnSearchTextChangedListener(this::searchByKeyword);
        //点击筛选按钮
        screenView.setScreenClickListener(flowFilterDrawer::q);
        PickerConfig pickerSettings = new PickerConfig();
        pickerSettings.a = Type.YEAR_MONTH_DAY;
        pickerSettings.h = 20;
        pickerSettings.e_3 = "请选择时间";
        //设置选择器颜色
        pickerSettings.b = getContext().getResources().getColor(R.color.my_accent);
        pickerSettings.r = this;
        new TimePickerDialog().a = pickerSettings;
        // The adapter starts with an empty list; rows appear only once onFlowListLoaded passes the
        // result to listHelper.setData.
        listHelper = new RecyclerHelper(getActivity(), recyclerView, refreshLayout, new FlowAdapter(new ArrayList<>()));
        listHelper.addOnItemClickListener((adapter, view1, position) -> {
            //查看订单、修改备注
            BillsEntity bill = (BillsEntity) listHelper.getItem(position);
            int orderType = bill.getOrderType();
            if (orderType == 1) {
                String[] titles = {"查看订单", "修改备注"};
                int[] icons = {R.drawable.ic_order_detail, R.drawable.ic_bs_remake};
                ArrayList menus = new ArrayList<>();
                //构建底部菜单
                for (int i = 0; i < titles.length; ) {
                    // The loop index advances only through the value addItem returns, so the loop
                    // ends only if that value moves past the last title.
                    i = MenuOutline.addItem(new BottomMenuEntity().title(titles[i]), icons[i], menus, i, 1);
                }
                AppUtils.showBottomMenu(getContext(), menus, index -> {
                    AppUtils.handleWriteOffMenu(this, bill, index);
                });
            } else if (orderType == 2
                    || orderType == 5
                    || orderType == 6
                    || orderType == 7
                    || orderType == 8) {
                String[] titles = {"查看订单", "修改备注"};
                int[] icons = {R.drawable.ic_order_detail, R.drawable.ic_bs_remake};
                ArrayList menus = new ArrayList<>();
                //构建底部菜单
                for (int i = 0; i < titles.length; ) {
                    i = MenuOutline.addItem(new BottomMenuEntity().title(titles[i]), icons[i], menus, i, 1);
                }
                AppUtils.showBottomMenu(getContext(), menus, index -> {
                    AppUtils.handleOrderMenu(this, bill, index);
                });
            }

        });
        listHelper.addRefreshListener(this::refreshData);
        listHelper.addLoadMoreListener(this::loadMore);
        // This hook is the only place pageNum rises, which is what lets loadMore pass its pageNum
        // > 1 check.
        listHelper.addOnPageNumberChangedListener(() -> {
            pageNum++;
            queryParam.pageNum(pageNum);
        });
        //参数初始化
        String storeId = AppDataManager.getInstance().getStoreId();
        // Default query: only the current store, only order type 1, and start and end both set to
        // today's formatted date, so the first load covers a single day.
        queryParam.storeIds(Collections.singletonList(storeId));
        queryParam.orderTypes(Collections.singletonList(1));
        String now = AppUtils.formatDate(new Date());
        queryParam.startTime(now);
        queryParam.endTime(now);
        refreshLayout.a();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flow;
    }

    /**
     * Resetting pageNum and queryParam together guarantees the presenter is asked for page 1 right
     * after the list helper is cleared.
     */
    public final void refreshData() {
        listHelper.reset();
        pageNum = 1;
        queryParam.pageNum(pageNum);
        presenter.queryFlowList(queryParam);
    }

    /**
     * 加载更多
     */
    public final void loadMore() {
        // Page 1 was already requested by refreshData, so nothing is sent while pageNum is 1; once
        // the page-number hook moves it to 2, page 2 is queried.
        if (pageNum > 1) {
            presenter.queryFlowList(queryParam);
        }
    }

    /**
     * Example: a failing page 2 sets pageNum and queryParam back to 1, so the next page-number
     * increment asks for page 2 again; a failing first page leaves pageNum at 1.
     */
    @Override
    public void onLoadFailed(String message) {
        // A failed load-more page is asked for again by the next load-more.
        if (pageNum > 1) queryParam.pageNum(--pageNum);
        listHelper.loadFailed();
        showToast(message);
    }

    /**
     * 根据关键字搜索
     *
     * @param keyword 搜索关键字
     */
    public final void searchByKeyword(String keyword) {
        // Typing starts a new search from page 1 with the keyword stored in queryParam; the
        // request is not sent here but left to listHelper.refresh.
        pageNum = 1;
        queryParam.pageNum(pageNum);
        queryParam.content(keyword);
        listHelper.refresh();
    }

    @Override
    public FlowPresenter createPresenter() {
        return new FlowPresenterImpl();
    }

    @OnClick(R.id.ll_statistics)
    public void onFlowStatistic(View view) {
        Bundle bundle = new Bundle();
        // The live query, with its store, type, dates, keyword and page, is handed over, so the
        // statistics screen sees the same filters as the list.
        bundle.putSerializable("flow_query", queryParam);
        navigateTo(FlowStatisticsActivity.class, bundle);
    }

    @Override
    public void a(TimePickerDialog dialog, long millseconds) {

    }

    @Override
    public void onReset(QueryFlowListParam param) {
        // The drawer's param replaces the whole query, so the keyword and the default store, order
        // type and dates survive only if that param carries them.
        queryParam = param;
        Logger.log("screen", "重置--构建流水筛选参数---param：" + queryParam);
        // refreshLayout becomes null after the view binding's unbind, so the spinner is only shown
        // while the views are still bound.
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(true);
        }
        refreshData();
    }

    @Override
    public void onFlowListLoaded(FlowResultEntity result) {
        // Totals are taken from the result as a whole, not summed from the returned rows.
        List<BillsEntity> list = result.getList();
        tvTotalAmount.setText("");
        tvTotalMoney.setText("");
        tvTotalAmount.setText("总件数：" + result.getTotal());
        String amount = AppUtils.formatPrice(result.getTotalPrice());
        tvTotalMoney.setText("总金额：" + amount);
        listHelper.setData(list);
    }

    @Subscriber(tag = "on_bill_flow_change")
    public void onOrderMenuChanged(int count) {
        // Only a positive count opens the batch screen; a zero or negative count posted with this
        // tag does nothing.
        if (count > 0) navigateTo(FlowBatchOperationActivity.class);
    }

    @Override
    public void onViewOrder(BillsEntity item) {
        Bundle bundle = new Bundle();
        // The detail screen gets the whole bill object, while the remark screen below gets only
        // its id.
        bundle.putSerializable("flow", item);
        navigateTo(FLowDetailActivity.class, bundle);
    }

    @Override
    public void onEditRemark(BillsEntity item) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", item.getId());
        navigateTo(RemarkFlowActivity.class, bundle);
    }

    @Override
    public void onConfirm(QueryFlowListParam param) {
        // Same handling as onReset: the confirmed filter replaces queryParam and the list reloads
        // from page 1.
        queryParam = param;
        Logger.log("screen", "确定--构建流水筛选参数---param：" + queryParam);
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(true);
        }
        refreshData();
    }

    @Subscriber(tag = "refresh_bills")
    public void onRefreshBills(String param) {
        // The posted string is ignored; any post with this tag reloads from page 1 with the
        // current queryParam.
        refreshData();
    }
}
