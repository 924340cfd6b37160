/*
 * Lists bill records so that several can be selected and deleted together. initData sets a default
 * query (the current store, order type 1, and today's date as both start and end), wires the title
 * bar, the filter drawer, the search box and a RecyclerHelper, then starts a refresh. Refresh,
 * keyword search, filter confirm and filter reset all reset pageNum to 1 in queryParam before a
 * query. The helper's page-number callback advances pageNum, and the load-more callback then
 * queries the next page. The FlowBatchOperationAdapter holds the selection state; the counter and
 * the delete confirmation read its selected ids, and resetAfterDelete clears the selection and
 * reloads from page one.
 */
package com.suke.ui.bill.flow;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.jzxiang.pickerview.TimePickerDialog;
import com.luck.picture.lib.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.suke.adapter.FlowBatchOperationAdapter;
import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.flow.BillsEntity;
import com.suke.entry.flow.FlowResultEntity;
import com.suke.widget.screen.FlowDrawerPopupView;

import app.common.dialog.ConfirmDialog;
import app.common.widget.RecyclerHelper;
import app.common.util.Logger;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.enums.PopupPosition;
import core.common.util.helper.AppUtils;
import e.p.c.AppDataManager;
import app.main.flow.contract.FlowBatchOperationPresenter;
import app.main.flow.contract.FlowBatchOperationView;
import app.main.flow.presenter.FlowBatchOperationPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 流水批量操作
 */
public class FlowBatchOperationActivity extends DSActivity<FlowBatchOperationView, FlowBatchOperationPresenter> implements FlowBatchOperationView, OnDateSetListener, FlowDrawerPopupView.FlowScreenConfirmListener, FlowDrawerPopupView.FlowScreenResetListener {

    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.screenSearchView)
    public ScreenSearchView screenSearchView;
    @BindView(R.id.tv_selection_number)
    public TextView tvSelectionNumber;
    @BindView(R.id.tv_selection_all)
    public TextView tvSelectionAll;
    @BindView(R.id.iv_selection_all)
    public ImageView ivSelectionAll;
    @BindView(R.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public RecyclerHelper listHelper;
    /**
     * Shared by every query path; onConfirm and onReset replace it with the drawer's object, so
     * the defaults set in initData are lost after the first filter.
     */
    public QueryFlowListParam queryParam = new QueryFlowListParam();
    /**
     * A 1-based page counter, copied into queryParam before every query.
     */
    public int pageNum = 1;
    /**
     * Tracks only the select-all toggle; tapping single rows never changes it.
     */
    public boolean isSelectionAll = false;
    public int total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_batch_operation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String storeId = AppDataManager.getInstance().getStoreId();
        // Starts with a one-element store list holding only the current store id from
        // AppDataManager.
        queryParam.storeIds(Collections.singletonList(storeId));
        queryParam.orderTypes(Collections.singletonList(1));
        // Start and end get the same formatted date, so by default only the current day is listed.
        String date = AppUtils.formatDate(new Date());
        queryParam.startTime(date);
        queryParam.endTime(date);

        //设置后退键监听
        titlebar.setBackViewOnClickListener(v -> finish());
        // The right text of the title bar opens the delete confirmation for the current selection.
        titlebar.setRightTextOnClickListener(v -> showDeleteConfirm());

        //构建筛选弹窗
        FlowDrawerPopupView flowDrawerPopupView = new FlowDrawerPopupView(Objects.requireNonNull(this));
        BasePopupView drawerPopupView = flowDrawerPopupView;
        // The activity listens for both drawer actions, and each one replaces queryParam and
        // queries page 1.
        flowDrawerPopupView.addOnFlowScreenConfirmClickListener(this);
        flowDrawerPopupView.addOnFlowScreenResetClickListener(this);
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.o = PopupPosition.Right;
        popupInfo.p = false;
        if (drawerPopupView instanceof CenterPopupView) {
            PopupType popupType = PopupType.Center;
        } else if (drawerPopupView instanceof BottomPopupView) {
            PopupType popupType = PopupType.Bottom;
        } else if (drawerPopupView instanceof AttachPopupView) {
            PopupType popupType = PopupType.AttachView;
        } else if (drawerPopupView instanceof ImageViewerPopupView) {
            PopupType popupType = PopupType.ImageViewer;
        } else if (drawerPopupView instanceof PositionPopupView) {
            PopupType popupType = PopupType.Position;
        }
        drawerPopupView.b = popupInfo;

        //设置搜索区域的回调
        screenSearchView.setOnSearchTextChangedListener(this::searchByKeyword);
        screenSearchView.setScreenClickListener(drawerPopupView::q);

        //配置日期选择器
        PickerConfig pickerOptions = new PickerConfig();
        pickerOptions.a = Type.YEAR_MONTH_DAY;
        pickerOptions.h = 20;
        pickerOptions.e_3 = "请选择时间";
        pickerOptions.b = getResources().getColor(R.color.bill_picker_theme);
        pickerOptions.r = this;
        new TimePickerDialog().a = pickerOptions;

        //配置列表
        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout, new FlowBatchOperationAdapter(new ArrayList<>()));
        listHelper.addOnItemClickListener((adapter, view, position) -> {
            FlowBatchOperationAdapter flowAdapter = (FlowBatchOperationAdapter) adapter;
            BillsEntity billsEntity = flowAdapter.getItem(position);
            if (billsEntity == null) {
                return;
            }
            // Only rows that are not yet selected are checked, so a row of order type 1 or 7 can
            // never be selected by a tap, while a selected row can always be deselected; tapping
            // an unselected type-7 row shows the toast and changes nothing.
            if (!flowAdapter.isSelected(position)) {
                if (billsEntity.getOrderType() == 1 || billsEntity.getOrderType() == 7) {
                    showToast("销售和充值流水不能删除");
                    return;
                }
            }
            flowAdapter.toggleSelected(position);
            // The counter is recomputed from the adapter after the toggle, so it always matches
            // what a delete would send.
            List<String> orderIds = flowAdapter.getSelectedIds();
            Logger.log(Logger.TAG, "order-----orderIds--" + orderIds);
            tvSelectionNumber.setText(new StringBuilder("已选择（ ").append(orderIds.size()).append(" ）").toString());
        });
        listHelper.addRefreshListener(() -> reloadList());
        listHelper.addLoadMoreListener(() -> {
            // A query runs only once pageNum is above 1, which the page-number callback below
            // brings about; while pageNum is still 1, load-more requests nothing.
            if (pageNum > 1) {
                presenter.queryFlowList(queryParam);
            }
        });
        listHelper.addOnPageNumberChangedListener(() -> {
            // For example, after page 1 has loaded, pageNum goes to 2 and queryParam is set to
            // page 2 before the load-more query.
            pageNum++;
            queryParam.pageNum(pageNum);
        });
        refreshLayout.a();
    }

    /**
     * Clears the helper's list state before asking for page 1; both the refresh listener and
     * resetAfterDelete reach it.
     */
    public final void reloadList() {
        listHelper.reset();
        pageNum = 1;
        queryParam.pageNum(pageNum);
        presenter.queryFlowList(queryParam);
    }

    /**
     * Sets page 1 and the keyword, then leaves the query to the helper's refresh instead of
     * calling the presenter directly.
     */
    public final void searchByKeyword(String content) {
        pageNum = 1;
        queryParam.pageNum(pageNum);
        queryParam.content(content);
        listHelper.refresh();
    }

    @OnClick(R.id.ll_all)
    public void onSelectionAll(View view) {
        // Flipping the flag drives both the icon and the adapter-wide selection, so the icon and
        // the adapter stay in step with each press.
        isSelectionAll = !isSelectionAll;
        int resId = isSelectionAll ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off;
        ivSelectionAll.setImageResource(resId);
        ((FlowBatchOperationAdapter) listHelper.getAdapter()).selectAll(isSelectionAll);
        // The counter shows the selected loaded rows, the ones a delete would send.
        int size = ((FlowBatchOperationAdapter) listHelper.getAdapter()).getSelectedIds().size();
        tvSelectionNumber.setText("已选择（ " + size + " ）");
    }

    public void showDeleteConfirm() {
        // The list is captured once here, and the confirm action deletes exactly these ids even if
        // the selection changes while the dialog is open.
        List<String> orderId = ((FlowBatchOperationAdapter) listHelper.getAdapter()).getSelectedIds();
        int size = orderId.size();
        // With nothing selected the dialog carries a null action and only informs; otherwise the
        // count is written into the question, so 3 selected rows ask about 3 items.
        if (size == 0) {
            (new ConfirmDialog(this)).show("提示", "请选择你要删除的流水", null);
        } else {
            (new ConfirmDialog(this)).show("提示", "您确定要将这" + size + "项删除吗？", () -> presenter.deleteFlows(orderId));
        }
    }

    @Override
    public FlowBatchOperationPresenter createPresenter() {
        return new FlowBatchOperationPresenterImpl();
    }

    @Override
    public void showLoadingView() {
        showLoadingText("请稍候..");
    }


    @Override
    public void showFlowList(FlowResultEntity entity) {
        // Stores the server's total and passes this page's rows to listHelper.setData.
        this.total = entity.getTotal();
        listHelper.setData(entity.getList());
    }

    @Override
    public void showLoadError(String error) {
        // The helper is told that loading failed before the error text is shown as a toast.
        listHelper.loadFailed();
        showToast(error);
    }

    @Override
    public void onDeleteSucceeded(String msg) {
        showWarning("批量删除成功");
    }

    @Override
    public void resetAfterDelete() {
        // Clears the adapter selection, the counter text, the flag and the icon so the screen
        // matches an empty selection before reloading page 1.
        showSuccess("批量删除成功");
        ((FlowBatchOperationAdapter) listHelper.getAdapter()).clearSelection();
        tvSelectionAll.setSelected(false);
        tvSelectionNumber.setText("已选择（0）");
        isSelectionAll = false;
        ivSelectionAll.setImageResource(R.drawable.ic_select_all_off);
        listHelper.reset();
        reloadList();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onConfirm(QueryFlowListParam param) {
        queryParam = param;
        pageNum = 1;
        queryParam.pageNum(pageNum);
        Logger.log("screen", "确定--构建流水筛选参数---param：" + queryParam);
        presenter.queryFlowList(queryParam);
        listHelper.reset();
    }

    @Override
    public void onReset(QueryFlowListParam param) {
        queryParam = param;
        pageNum = 1;
        queryParam.pageNum(pageNum);
        Logger.log("screen", "重置--构建流水筛选参数---param：" + queryParam);
        presenter.queryFlowList(queryParam);
        listHelper.reset();
    }

    @Override
    public void a(TimePickerDialog timePickerView, long millSeconds) {

    }
}
