/*
 * Lists orders in pages for batch deletion, with search, a right-hand filter drawer and multi-row
 * selection. initData sets the default filters and wires the drawer, search box, list helper and
 * its listeners. queryParam is shared state: search, reload, the drawer callbacks and the paging
 * listeners each change it before presenter.queryOrders sends it. pageNum tracks the page in
 * queryParam. The page-change listener raises it before a load-more, and onLoadFailed lowers it
 * again. Selection lives in the adapter, and the counter text and allSelected are updated from
 * item clicks, onSelectionAll and onDeleteSuccess.
 */
package com.suke.ui.bill.order;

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
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.suke.adapter.OrderBatchOperationAdapter;
import com.suke.data.param.BatchDeleteOrderParam;
import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.order.OrderResultEntity;
import com.suke.widget.screen.OrderDrawerPopupView;

import app.common.util.Logger;
import app.common.dialog.ConfirmDialog;
import app.common.widget.RecyclerHelper;
import e.p.c.AppDataManager;
import app.suke.mvp.contract.OrderBatchPresenter;
import app.suke.mvp.contract.OrderBatchView;
import app.suke.mvp.presenter.OrderBatchPresenterImpl;
import core.common.util.helper.AppUtils;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class OrderBatchOperationActivity extends DSActivity<OrderBatchView, OrderBatchPresenter>
        implements OrderBatchView, OnDateSetListener, OrderDrawerPopupView.OrderScreenConfirmListener, OrderDrawerPopupView.OrderScreenResetListener {


  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.refreshLayout_jswipeRefreshLayout)
  public JSwipeRefreshLayout refreshLayout;
  @BindView(R.id.tv_selection_number)
  public TextView tvSelectionNumber;
  /**
   * 全选、取消全选命令
   */
  @BindView(R.id.tv_selection_all)
  public TextView tvSelectionAll;
  /**
   * 全选、取消全选图片
   **/
  @BindView(R.id.iv_selection_all)
  public ImageView ivSelectionAll;
  @BindView(R.id.titlebar)
  public CommonTitlebar titlebar;
  @BindView(R.id.screenSearchView)
  public ScreenSearchView screenSearchView;

  /**
   * Created in initData, so anything that touches it before initData runs hits a null reference.
   */
  public RecyclerHelper listHelper;
  /**
   * onConfirm and onReset replace this object with the drawer's own parameter, so the defaults set
   * in initData last only until the drawer is first used.
   */
  public QueryOrderListParam queryParam = new QueryOrderListParam();
  /**
   * Reused for every delete, and its ids are overwritten on each confirm.
   */
  public BatchDeleteOrderParam deleteParam = new BatchDeleteOrderParam();
  /**
   * 分页请求基本数据
   */
  public int pageNum = 1;
  public int totalCount;
  /**
   * Flipped by onSelectionAll and set back to false after a successful delete.
   */
  public boolean allSelected = false;

  public void initData(Bundle savedInstanceState) {

    // The first load uses the current store, type 1, and today's date as both start and end, so it
    // covers a single day.
    String storeId = AppDataManager.getInstance().getStoreId();
    queryParam.storeIds(Collections.singletonList(storeId));
    queryParam.types(Collections.singletonList(1));
    String today = AppUtils.formatDate(new Date());
    queryParam.startTime(today);
    queryParam.endTime(today);
    titlebar.setBackViewOnClickListener(v -> finish());
    titlebar.setRightTextOnClickListener(v -> deleteSelected());
    //筛选条件布局
    OrderDrawerPopupView popupView = new OrderDrawerPopupView(
            Objects.requireNonNull(this),
            getSupportFragmentManager()
    );
    // The drawer reports its built parameter back through onConfirm and onReset below.
    popupView.addOnOrderScreenConfirmClickListener(this);
    popupView.addOnOrderScreenResetClickListener(this);

    PopupInfo builder = new PopupInfo();
    builder.o = PopupPosition.Right;
    builder.p = false;
    //按弹窗类型确定 popupType，结果未被使用
    if ((Object) popupView instanceof CenterPopupView) {
      PopupType popupType = PopupType.Center;
    } else if ((Object) popupView instanceof BottomPopupView) {
      PopupType popupType = PopupType.Bottom;
    } else if ((Object) popupView instanceof AttachPopupView) {
      PopupType popupType = PopupType.AttachView;
    } else if ((Object) popupView instanceof ImageViewerPopupView) {
      PopupType popupType = PopupType.ImageViewer;
    } else if ((Object) popupView instanceof PositionPopupView) {
      PopupType popupType = PopupType.Position;
    }
    popupView.b = builder;

    // Each change to the search text calls search, which sends paging back to page 1.
    screenSearchView.setOnSearchTextChangedListener(this::search);
    screenSearchView.setScreenClickListener(popupView::q);

    PickerConfig mDialogAll = new PickerConfig();
    mDialogAll.a = Type.YEAR_MONTH_DAY;
    mDialogAll.h = 20;
    mDialogAll.e_3 = "请选择时间";
    mDialogAll.b = getResources().getColor(R.color.bill_picker_theme);
    mDialogAll.r = this;
    new TimePickerDialog().a = mDialogAll;

    listHelper = new RecyclerHelper(this, recyclerView, refreshLayout, new OrderBatchOperationAdapter(new ArrayList<>()));

    // The counter is rebuilt from the adapter's selected ids after each toggle. For example,
    // tapping two different rows shows "已选择（ 2 ）", and tapping one of them again shows 1.
    listHelper.addOnItemClickListener((adapter, itemView, position) -> {
      OrderBatchOperationAdapter batchOperationAdapter = (OrderBatchOperationAdapter) adapter;
      batchOperationAdapter.toggleSelection(position);
      List<String> ids = batchOperationAdapter.getSelectedIds();
      Logger.log(Logger.TAG, "order-----orderIds--" + ids);
      String value = "已选择（ " + ids.size() + " ）";
      tvSelectionNumber.setText(value);
    });

    listHelper.addRefreshListener(
            () -> {
              reload();
            });

    listHelper.addLoadMoreListener(
            () -> {
              // Queries only when pageNum is above 1, which holds once the page-number listener
              // has moved it from 1 to 2 or beyond.
              if (pageNum > 1) presenter.queryOrders(queryParam);
            });

    listHelper.addOnPageNumberChangedListener(
            () -> {
              // The pre-increment moves pageNum and the request page together. For example, page 1
              // becomes 2 in both.
              queryParam.pageNum(++pageNum);
            });
    refreshLayout.a();

  }

  /**
   * Keeps the current filters and replaces only the search content, then asks the list helper to
   * refresh.
   */
  public final void search(String key) {
    pageNum = 1;
    queryParam.pageNum(pageNum);
    queryParam.content(key);
    listHelper.refresh();
  }

  /**
   * The helper is reset first, then the page goes back to 1 and the current filters are queried.
   * The refresh listener and onDeleteSuccess both use this.
   */
  public final void reload() {
    listHelper.reset();
    pageNum = 1;
    queryParam.pageNum(pageNum);
    presenter.queryOrders(queryParam);
  }

  @Override
  public OrderBatchPresenter createPresenter() {
    return new OrderBatchPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_batch_operation;
  }

  @Override
  public void showLoading() {
    showLoadingText("请稍候..");
  }

  @Override
  public void hideLoading() {
    dismissDialog();
  }


  @Override
  public void showOrderList(OrderResultEntity entity) {
    // This is the server's total, not the number of loaded rows.
    totalCount = entity.getTotal();
    listHelper.setData(entity.getList());
  }

  @Override
  public void onDeleteSuccess() {
    showError("删除成功");
    ((OrderBatchOperationAdapter) listHelper.getAdapter()).clearSelection();
    tvSelectionAll.setSelected(false);
    tvSelectionNumber.setText("已选择（0）");
    allSelected = false;
    ivSelectionAll.setImageResource(R.drawable.ic_select_all_off);
    reload();
  }

  @Override
  public void a(TimePickerDialog dialog, long millseconds) {

  }

  @Override
  public void onLoadFailed(String error) {
    // A failed load-more page is asked for again by the next load-more.
    if (pageNum > 1) queryParam.pageNum(--pageNum);
    // Page 1 is left as it is, so a failed first load or reload stays at 1.
    listHelper.loadFailed();
    showToast(error);
  }

  @Override
  public void onDeleteFailed(String msg) {
    showError(msg);
  }

  /**
   * 点击全选按钮
   *
   * @param view 全选
   */
  @OnClick(R.id.ll_all)
  public void onSelectionAll(View view) {
    // Toggles between select all and select none. The counter shows the adapter's selected ids.
    allSelected = !allSelected;
    int res = allSelected ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off;
    ivSelectionAll.setImageResource(res);
    ((OrderBatchOperationAdapter) listHelper.getAdapter()).selectAll(allSelected);
    int count = ((OrderBatchOperationAdapter) listHelper.getAdapter()).getSelectedIds().size();
    tvSelectionNumber.setText("已选择（ " + count + " ）");

  }

  public void deleteSelected() {
    List<String> ids = ((OrderBatchOperationAdapter) listHelper.getAdapter()).getSelectedIds();
    int num = ids.size();
    // With nothing selected, a prompt with no confirm action is shown and no request is made.
    if (num == 0) {
      new ConfirmDialog(this).show("提示", "请选择你要删除的订单", null);
      return;
    }
    // The ids are captured when the dialog opens, and the delete is sent only from the confirm
    // callback. For example, 3 selected rows put 3 in the message.
    new ConfirmDialog(this).show("提示", "您确定要将这" + num + "删除吗？", () -> {
      deleteParam.ids(ids);
      presenter.deleteOrders(deleteParam);
    });

  }

  @Override
  public void onConfirm(QueryOrderListParam queryParam) {
    // Adopts the drawer's parameter, restarts at page 1 and queries before resetting the helper.
    // This is the reverse of reload's order.
    this.queryParam = queryParam;
    pageNum = 1;
    this.queryParam.pageNum(pageNum);
    Logger.log("screen", "确定--构建订单筛选参数---param：" + this.queryParam);
    presenter.queryOrders(this.queryParam);
    listHelper.reset();
  }

  @Override
  public void onReset(QueryOrderListParam queryParam) {
    // Same steps as onConfirm, applied to the parameter the drawer built on reset.
    this.queryParam = queryParam;
    pageNum = 1;
    this.queryParam.pageNum(pageNum);
    Logger.log("screen", "重置--构建订单筛选参数---param：" + this.queryParam);
    presenter.queryOrders(this.queryParam);
    listHelper.reset();
  }
}
