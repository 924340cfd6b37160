/*
 * Lists the current store's inventory-count orders with status 0 or 1 in a paged list and lets the
 * user pick one. The pick goes to the presenter by id. finishWithResult then returns the chosen
 * order to the caller under the result code the caller supplied. The refresh, load-more and
 * page-number listeners share queryParam and pageNum. loadData resets both to page 1, and the
 * page-number listener advances them together. Presenter replies come back through showOrders,
 * showOrderError and onRefreshError.
 */
package com.suke.ui.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;
import com.suke.adapter.InventoryTaskAdapter;
import com.suke.data.param.QueryOrderListParam;
import com.suke.entry.DeviceInfo;
import com.suke.entry.order.OrderEntity;

import app.common.widget.RecyclerHelper;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import core.app.mvp.contract.ChooseInventoryOrderPresenter;
import core.app.mvp.contract.ChooseInventoryOrderView;
import core.app.mvp.presenter.ChooseInventoryOrderPresenterImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择盘点单
 */
public class ChooseInventoryOrderActivity extends DSActivity<ChooseInventoryOrderView, ChooseInventoryOrderPresenter> implements ChooseInventoryOrderView {

    @BindView(R.id.titlebar)
    public CommonTitlebar commonTitlebar;
    @BindView(R.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public RecyclerHelper pageHelper;
    /**
     * Current page, kept equal to queryParam's page by loadData and by the page-number listener.
     */
    public int pageNum = 1;
    public QueryOrderListParam queryParam = new QueryOrderListParam();
    public OrderEntity selectedOrder; // 选择的盘点单
    /**
     * Taken from the "inventory_task_choose" extra (0 when absent) and echoed back as the
     * activity's result code.
     */
    public int resultCode; // 操作码

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_inventory_order;
    }

    @Override
    public ChooseInventoryOrderPresenter createPresenter() {
        return new ChooseInventoryOrderPresenterImpl();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        resultCode = getIntent().getIntExtra("inventory_task_choose", 0);

        commonTitlebar.setBackViewOnClickListener(v -> finish());

        // The query asks for type 4 only, statuses 0 and 1, and no time range.
        queryParam.timeType(null);
        queryParam.types(Arrays.asList(4)); // 盘点单
        queryParam.setStatus(Arrays.asList(0, 1));

        List<String> storeIds = new ArrayList<>();
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        // Without cached device info or a store id, the store list stays empty and is still set on
        // the query.
        if (null != deviceInfo && !TextUtils.isEmpty(deviceInfo.getStoreId())) {
            storeIds.add(deviceInfo.getStoreId());
        }
        queryParam.storeIds(storeIds);

        pageHelper = new RecyclerHelper(this, recyclerView, refreshLayout, new InventoryTaskAdapter(new ArrayList<>()));
        pageHelper.addOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.inventory_task_status:
                    selectedOrder = (OrderEntity) pageHelper.getItem(position);
                    // A status-4 order is refused with a message and no request is sent, although
                    // selectedOrder already holds it.
                    if (selectedOrder.getStatus() == 4) {
                        showInfo("盘点单已作废");
                        break;
                    }
                    // Only the id is sent here; finishWithResult returns whatever selectedOrder
                    // holds when it runs, i.e. the order tapped last.
                    presenter.selectOrder(selectedOrder.getId());
                    break;
            }
        });
        pageHelper.addRefreshListener(this::loadData);
        pageHelper.addLoadMoreListener(()->{
            // Load-more sends a request only when pageNum is above 1, so it depends on the
            // page-number listener having advanced it first.
            if(pageNum>1) presenter.queryOrders(queryParam); // 如果是首页不需要加载更多
        });
        pageHelper.addOnPageNumberChangedListener(()->{
            // The pre-increment updates the field and the query together; e.g. pageNum 1 becomes
            // 2, and page 2 is set on queryParam.
            queryParam.pageNum(++pageNum);
        });
        loadData();
    }

    @Override
    public void finishWithResult() {
        Intent backData = new Intent();
        backData.putExtra("inventory_task", selectedOrder);
        setResult(resultCode, backData);
        finish();
    }

    @Override
    public void showOrders(List<OrderEntity> orderList) {
        pageHelper.setData(orderList);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showOrderError(String msg) {
        showWarning(msg);
    }

    @Override
    public void onRefreshError(String msg) {
        // A failed refresh tells the helper the load failed and then shows the message.
        pageHelper.loadFailed();
        showWarning(msg);
    }

    public final void loadData() {
        // Resets the helper, then a single assignment puts both pageNum and the query's page back
        // to 1 before querying.
        pageHelper.reset();
        queryParam.pageNum(pageNum = 1);
        presenter.queryOrders(queryParam);
    }

}
