/*
 * Shows a paged list of orders for the current store, with totals for items, amount and order
 * count above the list. By default it shows type 1 orders created today. initView builds the
 * shared queryParam, the filter drawer, the date picker and the list helper. Refresh, search,
 * load-more and the drawer all change queryParam and pageNum before a query runs, and the
 * presenter answers through OrderView callbacks such as showOrderResult. Tapping a row opens a
 * bottom menu chosen from the order's type, status, store and role permissions, and the AppUtils
 * menu handlers receive this fragment. Copy and edit load the order detail, turn it into cart
 * entries grouped by goods, and load them into the shared CartManager. clickedPosition links a row
 * tap to the later date-picker and create-time callbacks.
 */
package com.suke.ui.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.common.entry.BottomMenuEntity;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.suke.adapter.OrderAdapter;
import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.BaseEntity;
import com.suke.entry.DeviceInfo;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.order.OrderDetailEntity;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrderResultEntity;
import com.suke.entry.order.OrderStock;
import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.ui.bill.order.OrderBatchOperationActivity;
import com.suke.ui.bill.order.OrderDetailActivity;
import com.suke.ui.bill.order.RemarkOrderActivity;
import com.suke.ui.bill.order.SalesOrderStatisticsActivity;
import com.suke.ui.inventory.InventoryOrderDetailActivity;
import com.suke.widget.screen.OrderDrawerPopupView;

import app.common.dialog.ConfirmDialog;
import app.common.widget.RecyclerHelper;
import app.common.util.Logger;
import app.common.util.CacheKey;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import app.business.api.OrderApi;
import app.business.api.ReceiveApi;
import e.p.c.AppDataManager;
import app.main.cart.CartManager;
import app.business.order.contract.OrderPresenter;
import app.business.order.contract.OrderView;
import app.business.order.model.BatchPrinter;
import app.business.order.model.ConfirmReceiveCallback;
import app.business.order.model.ConfirmReceiveHandler;
import app.business.order.model.ModifyTimeCallback;
import app.business.order.model.ModifyTimeHandler;
import app.business.order.model.OrderMarkHandler;
import app.business.order.model.PrintLabelCallback;
import app.business.order.model.PrintManager;
import app.business.order.presenter.ConfirmReceiveListener;
import app.business.order.presenter.ModifyTimeListener;
import app.business.order.presenter.OrderPresenterImpl;
import app.business.order.presenter.PrintLabelListener;
import app.business.order.presenter.PrintOrdersListener;
import app.business.order.presenter.PrintRecordCallback;
import app.business.ui.adapter.listener.OrderListener;
import app.storage.cache.core.util.CacheUtils;
import app.framework.http.ApiManager;
import core.common.util.helper.AppUtils;
import tools.common.order.util.Callbacks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单列表
 */
public class OrderFragment extends DSFragment<OrderView, OrderPresenter> implements OrderView,
        OrderListener, OnDateSetListener, OrderDrawerPopupView.OrderScreenConfirmListener, OrderDrawerPopupView.OrderScreenResetListener {
    @BindView(R.id.refresh_layout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.screen_view)
    public ScreenSearchView screenView;
    /**
     * The three total views show "--" placeholders from initView until showOrderResult fills them.
     */
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_total_order_number)
    public TextView tvTotalOrderNumber;
    /**
     * Hidden in initView, but its click handler onQueryOrderStatistics still opens the statistics
     * screen.
     */
    @BindView(R.id.iv_rightArrow)
    public ImageView ivRightArrow;

    /**
     * The one filter object sent with every query. onConfirm and onReset replace it with the
     * drawer's parameter object, so the store, type and date defaults set in initView last only
     * until the drawer is first used.
     */
    public QueryOrderListParam queryParam = new QueryOrderListParam();
    /**
     * 1-based page of the next query, always written into queryParam.pageNum alongside. Refresh
     * and search reset it to 1, the page listener increments it and a failed load-more decrements
     * it.
     */
    public int pageNum = 1;
    public RecyclerHelper listHelper;

    /**
     * Built once in initView and shown by showDatePicker; the picked date arrives in
     * a(TimePickerDialog, long).
     */
    public TimePickerDialog timePicker;
    /**
     * Adapter index of the last tapped row. Both a(...) and onModifyCreateTimeSuccess read it to
     * find the row whose create time is being changed.
     */
    public int clickedPosition;
    /**
     * Milliseconds picked in the date picker. It is stored only when the user confirms the change,
     * and onModifyCreateTimeSuccess later formats it into the row.
     */
    public long selectedTime;
    /**
     * Total order count from the latest result. A value of 0 stops batch printing in
     * onOrderMenuChanged.
     */
    public int totalCount;
    /**
     * The day-only pattern is used for the confirm text and the value sent to the server. The
     * date-time pattern below is used only for the local row update.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void initView(View rootView) {
        // Default filter: only the current store, and only type 1, which the row-click branch
        // labels as sales orders.
        String currentStoreId = AppDataManager.getInstance().getStoreId();
        queryParam.storeIds(Collections.singletonList(currentStoreId));
        queryParam.types(Collections.singletonList(1));


        // Start and end are both today's formatted date, so the first load covers a single day.
        String currentDate = AppUtils.formatDate(new Date());
        queryParam.startTime(currentDate);
        queryParam.endTime(currentDate);

        tvTotalAmount.setText("总件数：--");
        tvTotalMoney.setText("总金额：--");
        tvTotalOrderNumber.setText("总单数：--");
        ivRightArrow.setVisibility(View.INVISIBLE);

        // requireNonNull throws NullPointerException if the fragment has no context when initView
        // runs.
        OrderDrawerPopupView screenPopView = new OrderDrawerPopupView(Objects.requireNonNull(getContext()), getChildFragmentManager());
        BasePopupView popView = screenPopView;
        // The fragment listens for both confirm and reset, and each one replaces queryParam and
        // reloads from page 1.
        screenPopView.addOnOrderScreenConfirmClickListener(this);
        screenPopView.addOnOrderScreenResetClickListener(this);
        getContext();
        //筛选弹窗从右侧弹出
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.o = PopupPosition.Right;
        popupInfo.p = false;
        if ((Object) screenPopView instanceof CenterPopupView) {
            PopupType popupType = PopupType.Center;
        } else if ((Object) screenPopView instanceof BottomPopupView) {
            PopupType popupType = PopupType.Bottom;
        } else if ((Object) screenPopView instanceof AttachPopupView) {
            PopupType popupType = PopupType.AttachView;
        } else if ((Object) screenPopView instanceof ImageViewerPopupView) {
            PopupType popupType = PopupType.ImageViewer;
        } else if ((Object) screenPopView instanceof PositionPopupView) {
            PopupType popupType = PopupType.Position;
        }
        screenPopView.b = popupInfo;
        // Each change in the search text restarts the list through searchOrders, keeping the other
        // filters.
        screenView.setOnSearchTextChangedListener(this::searchOrders);
        screenView.setScreenClickListener(popView::q);

        //构建时间选择器
        PickerConfig pickerConfig = new PickerConfig();
        pickerConfig.a = Type.YEAR_MONTH_DAY;
        pickerConfig.h = 20;
        pickerConfig.e_3 = "请选择时间";
        pickerConfig.b = getResources().getColor(R.color.colorPrimary);
        pickerConfig.r = this;
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.a = pickerConfig;
        timePicker = dialog;

        // The adapter starts empty. RecyclerHelper ties together the list, the swipe layout and
        // the adapter, and reports item clicks, refresh, load-more and page changes to the
        // listeners added below.
        OrderAdapter adapter = new OrderAdapter(new ArrayList<>());
        listHelper = new RecyclerHelper(getActivity(), recyclerView, refreshLayout, adapter);
        // Chooses the row menu by order type: 1 sales, 2 purchase, 3 transfer, 4 stock-take, and
        // 21, which shares the purchase menu. Any other type gets no menu.
        listHelper.addOnItemClickListener((quickAdapter, itemView, position) -> {
            // Recorded before any menu opens so that the later date-picker and create-time
            // callbacks act on this row.
            this.clickedPosition = position;

            OrderEntity item = (OrderEntity) listHelper.getItem(position);

            // 销售单
            if (item.getType() == 1) {
                Context context = getContext();
                // Sales orders read the role from AppDataManager, while transfer and purchase
                // menus read the cached ROLE entry. A null role falls through to the read-only
                // menu.
                RoleEntry roleEntry = AppDataManager.getInstance().getRoleEntry();
                Logger.log(Logger.TAG, "permission--销售单--roleEntry：" + roleEntry);
                boolean updateOrder = roleEntry != null && roleEntry.isUpdateOrder();
                if (updateOrder) {
                    // Titles and icons are parallel arrays, and the index the handler receives is
                    // a position in this list. For example, with edit rights position 1 is 修改订单,
                    // but in the read-only menu position 1 is 复制订单, so each list has its own
                    // handler.
                    String[] menuTitles = {"查看订单", "修改订单", "复制订单", "修改创建时间", "打印订单","修改备注"};
                    int[] menuIcons = {R.drawable.ic_order_detail, R.drawable.ic_order_update, R.drawable.ic_order_copy, R.drawable.ic_order_time, R.drawable.ic_bs_print,R.drawable.ic_bs_remake};
                    List<BottomMenuEntity> menuList = new ArrayList<>();
                    for (int i = 0; i < menuTitles.length; i++) {
                        String menuTitle = menuTitles[i];
                        BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
                        entity.resId(menuIcons[i]);
                        menuList.add(entity);
                    }
                    // handleOwnOrderMenu receives this fragment, the tapped order and the chosen
                    // menu index.
                    AppUtils.showBottomMenu(context, menuList, position1 -> AppUtils.handleOwnOrderMenu(this, item, position1));
                } else {
                    //查看、复制、打印、修改备注
                    String[] menuTitles = {"查看订单", "复制订单", "打印订单","修改备注"};
                    int[] menuIcons = {R.drawable.ic_order_detail,  R.drawable.ic_order_copy, R.drawable.ic_bs_print,R.drawable.ic_bs_remake};
                    List<BottomMenuEntity> menuList = new ArrayList<>();
                    for (int i = 0; i < menuTitles.length; i++) {
                        String menuTitle = menuTitles[i];
                        BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
                        entity.resId(menuIcons[i]);
                        menuList.add(entity);
                    }
                    AppUtils.showBottomMenu(context, menuList, position1 -> AppUtils.handleOwnOrderMenuReadonly(this, item, position1));
                }
            }
            //进货单
            else if (item.getType() == 2) {
                showOrderMenu(item);
            }
            //调货单
            else if (item.getType() == 3) {
                Context context = getContext();
                Logger.log(Logger.TAG, "订单条目点击--" + item.toString());
                // Transfer orders compare the device's cached store id with the bill's storeId
                // (this store's bill) and its consumerId (the other store's bill). If no
                // DEVICE_INFO is cached, storeId stays at its initial value.
                String billStoreId = item.getStoreId();
                String consumerId = item.getConsumerId();
                DeviceInfo deviceInfo = (DeviceInfo) CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
                String storeId = "";
                if (deviceInfo != null) {
                    storeId = deviceInfo.getStoreId();
                }
                Logger.log(Logger.TAG, "当前人员信息--storeId: " + storeId);
                //本店的调货单
                if (TextUtils.equals(storeId, billStoreId)) {
                    // For this store's own transfers, status 0 gets a menu and status 3 gets a
                    // status dialog; any other status does nothing.
                    if (item.getStatus() == 0) {
                        RoleEntry roleEntry = (RoleEntry) CacheUtils.get(CacheKey.ROLE, RoleEntry.class);
                        Logger.log(Logger.TAG, "permission--调货单--roleEntry：" + roleEntry);
                        boolean updateOrder = roleEntry != null && roleEntry.isUpdateOrder();
                        if (updateOrder) {
                            String[] menuTitles = {"查看订单", "修改订单", "复制订单", "打印订单","修改备注"};
                            int[] menuIcons = {R.drawable.ic_order_detail, R.drawable.ic_order_update, R.drawable.ic_order_copy, R.drawable.ic_bs_print,R.drawable.ic_bs_remake};
                            List<BottomMenuEntity> menuList = new ArrayList<>();
                            for (int i = 0; i < menuTitles.length; i++) {
                                String menuTitle = menuTitles[i];
                                BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
                                entity.resId(menuIcons[i]);
                                menuList.add(entity);
                            }
                            AppUtils.showBottomMenu(context, menuList, position1 -> AppUtils.handleStoreOrderMenu(this, item, position1));
                        } else {
                            //查看、复制、打印、修改备注
                            String[] menuTitles = {"查看订单", "复制订单", "打印订单","修改备注"};
                            int[] menuIcons = {R.drawable.ic_order_detail,   R.drawable.ic_order_copy, R.drawable.ic_bs_print,R.drawable.ic_bs_remake};
                            List<BottomMenuEntity> menuList = new ArrayList<>();
                            for (int i = 0; i < menuTitles.length; i++) {
                                String menuTitle = menuTitles[i];
                                BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
                                entity.resId(menuIcons[i]);
                                menuList.add(entity);
                            }
                            AppUtils.showBottomMenu(context, menuList, position1 -> AppUtils.handleStoreOrderMenuReadonly(this, item, position1));
                        }
                    }
                    else if (item.getStatus() == 3) {
                        AppUtils.showOrderStatusDialog(getContext(), item, this);
                    }
                }
                //对方店铺的调货单
                else if (TextUtils.equals(storeId, consumerId)) {
                    // On the receiving side, status 0 offers view, print and confirm receive, and
                    // confirm receive is the third entry. Status 3 shows the same status dialog.
                    if (item.getStatus() == 0) {
                        String[] menuTitles = {"查看订单", "打印订单", "确认收货"};
                        int[] menuIcons = {R.drawable.ic_order_detail,  R.drawable.ic_bs_print, R.drawable.ic_bs_remake};
                        List<BottomMenuEntity> menuList = new ArrayList<>();
                        for (int i = 0; i < menuTitles.length; i++) {
                            String menuTitle = menuTitles[i];
                            BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
                            entity.resId(menuIcons[i]);
                            menuList.add(entity);
                        }
                        AppUtils.showBottomMenu(context, menuList, menuPosition -> AppUtils.handleConsumerOrderMenu(this, item, menuPosition));
                    }
                    else if (item.getStatus() == 3) {
                        AppUtils.showOrderStatusDialog(getContext(), item, this);
                    }
                }
            }
            //盘点单
            else if (item.getType() == 4) {
                //状态为0或1时可以开始盘点
                if (item.getStatus() == 1 || item.getStatus() == 0) {
                    // Stock-take orders in status 0 or 1 add 开始盘点 as the third entry; any other
                    // status offers only view and print.
                    String[] menuTitles = {"查看订单", "打印订单", "开始盘点"};
                    int[] menuIcons = {R.drawable.ic_order_detail, R.drawable.ic_bs_print, R.drawable.ic_order_update};
                    List<BottomMenuEntity> menuList = new ArrayList<>();
                    for (int i = 0; i < menuTitles.length; i++) {
                        String menuTitle = menuTitles[i];
                        BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
                        entity.resId(menuIcons[i]);
                        menuList.add(entity);
                    }
                    AppUtils.showBottomMenu(getContext(), menuList, menuPosition -> AppUtils.handleInventoryMenu(this, item, menuPosition));
                } else {
                    String[] menuTitles = {"查看订单", "打印订单"};
                    int[] menuIcons = {R.drawable.ic_order_detail, R.drawable.ic_bs_print};
                    List<BottomMenuEntity> menuList = new ArrayList<>();
                    for (int i = 0; i < menuTitles.length; i++) {
                        String menuTitle = menuTitles[i];
                        BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
                        entity.resId(menuIcons[i]);
                        menuList.add(entity);
                    }
                    AppUtils.showBottomMenu(getContext(), menuList, menuPosition -> AppUtils.handleReadonlyInventoryMenu(this, item, menuPosition));
                }
            }
            else if (item.getType() == 21) {
                showOrderMenu(item);
            }
        });
        // Swipe refresh reloads from page 1, and load-more asks for the page already set by the
        // page listener.
        listHelper.addRefreshListener(this::refreshOrders);
        listHelper.addLoadMoreListener(this::loadMoreOrders);

        // Increments pageNum and queryParam together. loadMoreOrders queries only once pageNum is
        // above 1, so a load-more queries only after this listener has advanced at least once.
        listHelper.addOnPageNumberChangedListener(() -> {
            this.pageNum++;
            queryParam.pageNum(pageNum);
        });

        refreshLayout.a();
    }

    /**
     * Sets the search text as content and restarts from page 1. Unlike refreshOrders, it loads
     * through listHelper.loadPage rather than calling the presenter directly.
     */
    public final void searchOrders(String search) {
        this.pageNum = 1;
        queryParam.content(search);
        queryParam.pageNum(pageNum);
        listHelper.reset();
        listHelper.loadPage();
    }

    /**
     * Builds the menu for purchase (type 2) and type 21 orders at run time. updateOrder adds edit
     * and edit-time, quantityInPrice adds print order, and a type 21 order with coupon status 2
     * loses both edit entries.
     */
    public final void showOrderMenu(OrderEntity item) {
        Context context = getContext();
        RoleEntry roleEntry = (RoleEntry) CacheUtils.get(CacheKey.ROLE, RoleEntry.class);
        Logger.log(Logger.TAG, "permission--进货单权限：" + roleEntry);
        boolean updateOrder = roleEntry != null && roleEntry.isUpdateOrder();
        boolean quantityInPrice = roleEntry != null && roleEntry.isQuantityInPrice();

        boolean couponArriveOrder = false;
        if (item.getType() == 21 && item.getCouponsStatus() == 2) {
            couponArriveOrder = true;
        }

        //优惠券状态为2的订单不能修改
        final boolean couponOrder = couponArriveOrder;
        final boolean updatable = updateOrder;
        final boolean quantityInPriceFlag = quantityInPrice;
        // Titles are added in the same conditional order as the icons below, so the two lists stay
        // the same length and aligned. Example: with update rights, no quantityInPrice and no
        // coupon, both lists hold 6 entries: view, edit, copy, edit time, print label, remark.
        List<String> menuList1 = new ArrayList<>();
        menuList1.add("查看订单");
        if (updateOrder && !couponArriveOrder) {
            menuList1.add("修改订单");
        }
        menuList1.add("复制订单");

        if (updateOrder && !couponArriveOrder) {
            menuList1.add("修改创建时间");
        }
        if (quantityInPrice) {
            menuList1.add("打印订单");
        }
        menuList1.add("打印标签");
        menuList1.add("修改备注");

        String[] menuTitles = menuList1.toArray(new String[menuList1.size()]);

        //对于不能修改订单的，不能做修改时间，修改订单等操作
        List<Integer> menuICons1 = new ArrayList<>();
        menuICons1.add(R.drawable.ic_order_detail);
        if (updateOrder && !couponArriveOrder) {
            menuICons1.add(R.drawable.ic_order_update);
        }
        menuICons1.add(R.drawable.ic_order_copy);
        if (updateOrder && !couponArriveOrder) {
            menuICons1.add(R.drawable.ic_order_time);
        }

        if (quantityInPrice) {
            menuICons1.add(R.drawable.ic_bs_print);
        }

        menuICons1.add(R.drawable.ic_bs_print);
        menuICons1.add(R.drawable.ic_bs_remake);


        // Unboxes the icon list into the int[] used when building the menu entities.
        int[] menuIcons = new int[menuICons1.size()];
        for (int i = 0; i < menuICons1.size(); i++) {
            menuIcons[i] = menuICons1.get(i);
        }

        List<BottomMenuEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            String menuTitle = menuTitles[i];
            BottomMenuEntity entity = new BottomMenuEntity().title(menuTitle);
            entity.resId(menuIcons[i]);
            arrayList.add(entity);
        }
        // Because the positions shift with the flags, the handler gets the same three flags so it
        // can map the tapped index back to an action.
        AppUtils.showBottomMenu(context, arrayList, menuPosition -> AppUtils.handleOrderMenuSelection(updatable, couponOrder, this, item, quantityInPriceFlag, menuPosition));
    }

    /**
     * EventBus subscriber for "on_bill_order_change". Any positive position opens batch
     * operations. Otherwise all totalCount orders are batch-printed after a confirm; for example,
     * 25 orders give the prompt 确定打印当前25条订单记录？.
     */
    @Subscriber(tag = "on_bill_order_change")
    public void onOrderMenuChanged(int position) {
        //跳转到批操作界面
        if (position > 0) {
            navigateTo(OrderBatchOperationActivity.class);
            return;
        }

        // No orders in the last result means there is nothing to print, so only an alert is shown.
        if (totalCount == 0) {
            Context context = getContext();
            new ConfirmDialog(context).alert("提示", "暂无订单，请先创建订单!", null);
            return;
        }

        Context context = getContext();
        new ConfirmDialog(context).confirm(false, "", "确定打印当前" + totalCount + "条订单记录？", "立即打印", "取消", this::printOrders2, Callbacks.NONE);
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onEntityChanged(OrderEntity item) {

    }

    /**
     * Opens the sales order statistics screen.
     */
    @OnClick(R.id.iv_rightArrow)
    public void onQueryOrderStatistics(View v) {
        navigateTo(SalesOrderStatisticsActivity.class);
    }

    /**
     * EventBus subscriber for "refresh_bills". Its string payload is ignored, and it reloads from
     * page 1.
     */
    @Subscriber(tag = "refresh_bills")
    public void onRefreshBills(String event) {
        refreshOrders();
    }

    /**
     * Resets the page to 1 and clears the helper's paging state before calling the presenter with
     * the current filter.
     */
    public final void refreshOrders() {
        this.pageNum = 1;
        queryParam.pageNum(pageNum);
        listHelper.reset();
        presenter.queryOrders(queryParam);
    }

    /**
     * Page 1 is loaded only by refresh or search; a load-more before the page listener has
     * advanced sends no request.
     */
    public final void loadMoreOrders() {
        if (pageNum > 1) {
            presenter.queryOrders(queryParam);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenterImpl();
    }

    /**
     * Called by the presenter with a query result. It stores the total for batch printing, puts
     * the response totals into the header, and hands the page list to the helper.
     */
    @Override
    public void showOrderResult(OrderResultEntity data) {
        this.totalCount = data.getTotal();
        List<OrderEntity> dataList = data.getList();

        tvTotalAmount.setText("");
        tvTotalMoney.setText("");
        tvTotalOrderNumber.setText("");

        tvTotalAmount.setText("总件数：" + data.getGoodsNum());
        // The total price is formatted through AppUtils.formatPrice before display.
        final String price = AppUtils.formatPrice(data.getTotalPrice());
        tvTotalMoney.setText("总金额：" + price);
        tvTotalOrderNumber.setText("总单数：" + data.getTotal());
        listHelper.setData(dataList);
    }

    /**
     * A failed load only shows a warning. A failed refresh, below, also dismisses the loading
     * dialog.
     */
    @Override
    public void onLoadFailed(String msg) {
        showWarning(msg);
    }

    @Override
    public void onRefreshFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * The pre-decrement restores the page number the page listener had advanced. For example, if
     * page 3 fails, pageNum and queryParam both go back to 2.
     */
    @Override
    public void onLoadMoreFailed(String msg) {
        // The failed page is asked for again by the next load-more.
        queryParam.pageNum(--pageNum);
        listHelper.stopLoadMore();
        showWarning(msg);
    }

    /**
     * The bean is not used here; the row to change comes from clickedPosition, set when the row
     * was tapped.
     */
    @Override
    public void showDatePicker(OrderEntity bean) {
        timePicker.show(getChildFragmentManager(), "year_month_day");
    }

    /**
     * Copy requires purchase permission for types 2 and 21, and it is refused while the
     * ORDER_MODIFYING cache entry is non-empty. Otherwise it loads the detail in mode 1.
     */
    @Override
    public void copyOrder(OrderEntity bean) {
        boolean allow = canQuantityIn(bean);
        if (!allow) {
            return;
        }
        //如果订单正在修改中，则不能进行复制订单
        String value = CacheUtils.getString(CacheKey.ORDER_MODIFYING);
        if (!TextUtils.isEmpty(value)) {
            showError("正在修改订单，不能进行复制!");
            return;
        }
        showLoading();
        presenter.loadOrderDetail(bean.getId(), 1);
    }

    /**
     * Edit does the same permission check, then loads the detail in mode 2. It has no
     * ORDER_MODIFYING check.
     */
    @Override
    public void onEditOrder(OrderEntity bean) {
        boolean allow = canQuantityIn(bean);
        if (!allow) {
            return;
        }
        showLoading();
        presenter.loadOrderDetail(bean.getId(), 2);
    }

    /**
     * Only types 2 and 21 are checked. A null role passes; a role without isQuantityIn shows an
     * error and returns false.
     */
    public final boolean canQuantityIn(OrderEntity bean) {
        if (bean.getType() == 2 || bean.getType() == 21) {
            RoleEntry role = AppDataManager.getInstance().getRoleEntry();
            if (role != null) {
                if (!role.isQuantityIn()) {
                    showError("没有进货单权限");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Mode 1 is copy and mode 2 is edit; a failure only hides loading and logs which action
     * failed.
     */
    @Override
    public void onDetailFailed(String msg, int mode) {
        hideLoading();
        if (mode == 1) {
            Logger.log("order", "复制订单 获取详情失败");
        } else if (mode == 2) {
            Logger.log("order", "修改订单 获取详情失败");
        }
    }

    /**
     * Turns a loaded order detail into cart entries. It stops if the detail is null or has no
     * stock, builds a goodsId to stock map, groups the order's goods by goods id and flattens the
     * built entries.
     */
    @Override
    public void onOrderDetailLoaded(OrderDetailEntity detailEntity, int mode) {
        if (detailEntity == null) {
            hideLoading();
            return;
        }
        BaseEntity order = detailEntity.getOrder();
        List<OrderStock> stock = detailEntity.getStock();
        if (AppUtils.isEmpty(stock)) {
            hideLoading();
            showToast("订单商品的库存为空");
            Logger.log("order", "订单商品的stock信息为空");
            return;
        }
        OrderEntity orderEntity = detailEntity.getOrder();
        final ArrayMap<String, OrderStock> stockMap;
        if (detailEntity.getStock() == null) {
            stockMap = null;
        } else {
            // Stock entries without goods are skipped. If two entries share a goods id, the later
            // one replaces the earlier one in the map.
            stockMap = new ArrayMap<>();
            for (OrderStock orderStock : detailEntity.getStock()) {
                GoodsEntry goods = orderStock.getGoods();
                if (goods != null) {
                    stockMap.put(goods.getId(), orderStock);
                }
            }
        }
        //构建商品
        List<List<GoodsCartEntry>> goodsList = com.annimon.stream.Stream.of(orderEntity.getOrderGoods())
                .groupBy(OrdersGoodsEntity::getGoodsId)
                .map(item -> AppUtils.buildGoodsList(orderEntity, stockMap, mode, (Map.Entry) item))
                .toList();
        // Flattens the per-goods lists into the single list that goes into the cart.
        final List<GoodsCartEntry> finalList = new ArrayList<>();
        for (List<GoodsCartEntry> item : goodsList) {
            finalList.addAll(item);
        }
        if (AppUtils.isEmpty(finalList)) {
            Logger.log("order", "复制或修改订单时拼接数据为空");
            hideLoading();
            return;
        }
        // Types 1 and 2 in edit mode first mark the order through OrderMarkHandler, and the
        // presenter's onOrderMarked continues with the list. Copies, and every mode for other
        // types, go straight to the cart.
        if (detailEntity.getOrder().getType() == 1 || detailEntity.getOrder().getType() == 2) {
            if (mode == 1) {
                hideLoading();
                copyCartToOrder(finalList, mode);
            } else if (mode == 2) {
                String orderId = order.getId();
                OrderPresenterImpl orderPresenter = (OrderPresenterImpl) presenter;
                // Marking happens only while the presenter still has an attached view and the
                // order has an id.
                if (orderPresenter.getView() != null) {
                    if (TextUtils.isEmpty(orderId)) {
                        Logger.log(Logger.TAG, "标记订单--订单id不能为空");
                    } else {
                        new OrderMarkHandler().markOrder(orderId, 1, (code, data) -> orderPresenter.onOrderMarked(mode, finalList, code, data));
                    }
                }
            }
        } else {
            hideLoading();
            copyCartToOrder(finalList, mode);
        }
    }

    /**
     * Entry point for a cart list supplied by the presenter: it hides loading and fills the cart
     * the same way as a direct copy.
     */
    @Override
    public void onCartLoaded(int mode, List<GoodsCartEntry> cartList) {
        hideLoading();
        copyCartToOrder(cartList, mode);
    }

    /**
     * Clears the shared cart before adding, so anything already in it is replaced. The posted
     * event carries the mode so subscribers can tell a copy (1) from an edit (2).
     */
    public final void copyCartToOrder(List<GoodsCartEntry> cartList, int mode) {
        CartManager.getInstance().clear();
        CartManager.getInstance().addAll(cartList);
        EventBus.getDefault().post(mode, "copy_modify_order_cart_changed");
    }

    /**
     * Code 2102 is shown in a dialog and other codes as a warning. onApiError below uses the same
     * split.
     */
    @Override
    public void onRequestError(int code, String msg) {
        if (code == 2102) {
            AppUtils.showDialog(getActivity(), msg, null);
        } else {
            showWarning(msg);
        }
    }

    @Override
    public void onApiError(int code, String msg) {
        if (code == 2102) {
            AppUtils.showDialog(getActivity(), msg, null);
        } else {
            showWarning(msg);
        }
    }

    @Override
    public void onServerError(int code, String msg) {
        showWarning(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Loading is ended by dismissing the fragment's dialog.
     */
    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Starts batch printing after the confirm in onOrderMenuChanged. PrintOrdersListener wraps the
     * presenter to receive the result, and no filter is passed here.
     */
    public void printOrders2() {
        OrderPresenterImpl orderPresenter = (OrderPresenterImpl) presenter;
        if (orderPresenter.getView() != null) {
            orderPresenter.getView().showLoading();
            new BatchPrinter().printOrders(new PrintOrdersListener(orderPresenter));
        }
    }

    /**
     * Label printing: after confirming, it requests the label data with printLabel(id), and
     * PrintLabelCallback passes it to a PrintManager. An empty id only logs, after loading is
     * already shown.
     */
    @Override
    public void confirmPrintOrder(OrderEntity bean) {
        Context context = getContext();
        new ConfirmDialog(context).confirm(false, "", "确定打印当前订单标签？", "打印", "取消", () -> {
            String id = bean.getId();
            OrderPresenterImpl orderPresenter = (OrderPresenterImpl) presenter;
            if (orderPresenter.getView() != null) {
                orderPresenter.getView().showLoading();
                if (TextUtils.isEmpty(id)) {
                    Logger.log("order", "printOrder-订单id不能为空");
                } else {
                    PrintManager printManager = new PrintManager();
                    PrintLabelListener labelListener = new PrintLabelListener(orderPresenter);
                    retrofit2.Call<app.framework.http.ApiResult<List<com.suke.data.param.PrintTagParam>>> call = ApiManager.Holder.INSTANCE.create(OrderApi.class).printLabel(id);
                    ApiManager.Holder.INSTANCE.enqueue(call, new PrintLabelCallback(printManager, labelListener));
                }
            }
        }, null);
    }

    /**
     * Record printing: after confirming, PrintManager.printOrder runs with a PrintRecordCallback
     * bound to the presenter.
     */
    @Override
    public void confirmPrintRecord(OrderEntity bean) {
        Context context = getContext();
        new ConfirmDialog(context).confirm(false, "", "确定打印当前订单记录？", "打印", "取消", () -> {
            String id = bean.getId();
            OrderPresenterImpl orderPresenter = (OrderPresenterImpl) presenter;
            if (orderPresenter.getView() != null) {
                orderPresenter.getView().showLoading();
                if (TextUtils.isEmpty(id)) {
                    Logger.log("order", "printOrder-订单id不能为空");
                } else {
                    new PrintManager().printOrder(id, new PrintRecordCallback(orderPresenter));
                }
            }
        }, null);
    }

    /**
     * Success messages for the batch, order-record and label print paths.
     */
    @Override
    public void onPrintSuccess() {
        showSuccess("打印成功");
    }

    @Override
    public void onPrintOrderSuccess() {
        showSuccess("打印订单成功");
    }

    @Override
    public void onPrintLabelSuccess() {
        showSuccess("打印标签成功");
    }

    @Override
    public void onUpdateFailed(String msg) {
        showWarning(msg);
    }

    /**
     * Stock-take orders (type 4) pass the whole serialized entity, and a stock-take in status 4 is
     * refused. All other types pass only the id and bizId to OrderDetailActivity.
     */
    @Override
    public void openOrderDetail(OrderEntity bean) {
        Bundle bundle = new Bundle();
        if (bean.getType() == 4) {
            if (bean.getStatus() == 4) {
                showError("盘点单已作废，不能预览");
            } else {
                bundle.putSerializable("order", bean);
                navigateTo(InventoryOrderDetailActivity.class, bundle);
            }
        } else {
            bundle.putString("orderId", bean.getId());
            bundle.putString("orderBizId", bean.getBizId());
            navigateTo(OrderDetailActivity.class, bundle);
        }
    }

    /**
     * After the user confirms, it sends confirmReceive(id) through ReceiveApi. Loading is shown
     * only after the id check passes, and the result reaches ConfirmReceiveListener.
     */
    @Override
    public void confirmReceive(OrderEntity bean) {
        Context context = getContext();
        new ConfirmDialog(context).confirm(false, "", "您要确认收货吗？", "确定", "取消", () -> {
            String id = bean.getId();
            OrderPresenterImpl orderPresenter = (OrderPresenterImpl) presenter;
            if (orderPresenter.getView() != null) {
                if (TextUtils.isEmpty(id)) {
                    Logger.log(Logger.TAG, "确认收货--订单id不能为空");
                } else {
                    orderPresenter.getView().showLoading();
                    ConfirmReceiveHandler receiveHandler = new ConfirmReceiveHandler();
                    ConfirmReceiveListener receiveListener = new ConfirmReceiveListener(orderPresenter);
                    retrofit2.Call<app.framework.http.ApiResult<Object>> call = ApiManager.Holder.INSTANCE.create(ReceiveApi.class).confirmReceive(id);
                    ApiManager.Holder.INSTANCE.enqueue(call, new ConfirmReceiveCallback(receiveHandler, receiveListener));
                }
            }
        }, null);
    }

    /**
     * After receipt the order statuses change, so the list reloads from page 1.
     */
    @Override
    public void onReceiveComplete() {
        showSuccess("收货完成");
        refreshOrders();
    }

    /**
     * Updates the tapped row in place instead of reloading. It formats selectedTime with the
     * date-time pattern and refreshes only that adapter item.
     */
    @Override
    public void onModifyCreateTimeSuccess() {
        showSuccess("修改成功");
        OrderAdapter adapter = (OrderAdapter) listHelper.getAdapter();
        OrderEntity item = adapter.getData().get(clickedPosition);
        item.setCreateTime(dateTimeFormat.format(new Date(this.selectedTime)));
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void openRemark(OrderEntity bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",bean.getId());
        navigateTo(RemarkOrderActivity.class,bundle);
    }

    /**
     * Date-set callback from the picker. It reads the row at clickedPosition, asks for
     * confirmation, and only then stores selectedTime and sends the day-only date text with
     * modifyCreateTime.
     */
    @Override
    public void a(TimePickerDialog timePickerView, long millSeconds) {

        final OrderEntity item = (OrderEntity) listHelper.getAdapter().getData().get(clickedPosition);
        String dateText = dateFormat.format(new Date(millSeconds));
        Context context = getContext();
        new ConfirmDialog(context).confirm(false, "", "当前订单创时间修改为：\n" + dateText, "确定", "取消", () -> {
            selectedTime = millSeconds;
            String id = item.getId();
            OrderPresenterImpl orderPresenter = (OrderPresenterImpl) presenter;
            if (orderPresenter.getView() != null) {
                orderPresenter.getView().showLoading();
                if (TextUtils.isEmpty(id)) {
                    Logger.log("order", "modifyOrderTime-订单id不能为空");
                } else {
                    ModifyTimeHandler timeHandler = new ModifyTimeHandler();
                    ModifyTimeListener timeListener = new ModifyTimeListener(orderPresenter);
                    retrofit2.Call<app.framework.http.ApiResult<Object>> call = ApiManager.Holder.INSTANCE.create(OrderApi.class).modifyCreateTime(id, dateText);
                    ApiManager.Holder.INSTANCE.enqueue(call, new ModifyTimeCallback(timeHandler, timeListener));
                }
            }
        }, null);
    }

    /**
     * The drawer supplies a complete parameter object, which replaces queryParam. The spinner is
     * started by hand, and the list reloads from page 1.
     */
    @Override
    public void onConfirm(QueryOrderListParam param) {
        queryParam = param;
        Logger.log("screen", "确定--构建订单筛选参数---param：" + queryParam);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        refreshOrders();
    }

    /**
     * Reset follows the same path as confirm, using the drawer's reset parameters.
     */
    @Override
    public void onReset(QueryOrderListParam param) {
        queryParam = param;
        Logger.log("screen", "重置--构建订单筛选参数---param：" + queryParam);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        refreshOrders();
    }
}
