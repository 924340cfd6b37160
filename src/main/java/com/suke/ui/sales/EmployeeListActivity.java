/*
 * Shows a company's employees in a vertical list with pull-to-refresh and paged load-more. Each
 * load-more advances pageIndex and asks the presenter's model for that page, 50 rows at a time,
 * for the company id in deviceInfo. Results arrive in showEmployees, which appends them and uses
 * loadingMore to decide how the adapter's load-more footer ends. Failures arrive in
 * onRequestError. Static accessors let code outside the instance read and write the adapter, page
 * index, device info and loading flag.
 */
package com.suke.ui.sales;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;
import com.suke.adapter.EmployeeListAdapter;
import com.suke.entry.DeviceInfo;
import com.suke.entry.EmployeeEntry;

import core.common.util.helper.AppUtils;
import modules.business.mvp.contract.EmployeeListContract;
import modules.business.mvp.contract.EmployeeListView;
import modules.business.mvp.presenter.EmployeeListLoadCallback;
import modules.business.mvp.presenter.EmployeeListPresenter;
import modules.business.ui.listener.EmployeeItemClickListener;
import modules.business.ui.listener.EmployeeRefreshListener;
import app.storage.cache.core.util.CacheUtils;
import app.common.util.CacheKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 员工列表
 */
@Route(path = "/app/employee/list")
public class EmployeeListActivity extends DSActivity<EmployeeListView, EmployeeListContract> implements EmployeeListView {
    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Loaded from the disk cache in initData. Every page request sends its company id, so it must
     * be set before load-more can fire.
     */
    public DeviceInfo deviceInfo;
    /**
     * Starts with an empty list; each page that arrives is appended to it, never replacing earlier
     * rows.
     */
    public EmployeeListAdapter adapter;
    /**
     * Pages count from 1. The load-more handler increments this before it sends the request, so
     * the first load-more asks for page 2.
     */
    public int pageIndex = 1;
    /**
     * Set to true when a load-more starts. showEmployees reads it to tell an empty next page from
     * an empty first page. In the shown code it is cleared only through setLoadingMore.
     */
    public boolean loadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);

        titlebar.setBackViewOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new EmployeeListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EmployeeItemClickListener(this));
        // The listener is tied to recyclerView, and the adapter calls it when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            pageIndex++;
            // The cast holds because createPresenter always builds an EmployeeListPresenter.
            EmployeeListPresenter employeePresenter = (EmployeeListPresenter) presenter;
            // Requests 50 rows per page for the cached company. The callback is given the
            // presenter, which carries the reply back toward this view.
            employeePresenter.model.getEmployeeList(pageIndex, 50, deviceInfo.getCompanyId(),
                    new EmployeeListLoadCallback(employeePresenter));
        }, recyclerView);
        refreshLayout.setOnPullRefreshListener(new EmployeeRefreshListener(this));
        refreshLayout.a();
    }

    @Override
    public EmployeeListPresenter createPresenter() {
        return new EmployeeListPresenter();
    }

    @Override
    public void showEmployees(List<EmployeeEntry> employeeList) {
        // Stops the refresh spinner on every reply, whether or not it has rows.
        refreshLayout.setRefreshing(false);
        // A null or empty page. During load-more, loadMoreEnd marks the end of the list. On the
        // first load it completes the footer and turns load-more off, so no page-2 request fires
        // on an empty list.
        if (AppUtils.isEmpty((Collection) employeeList)) {
            if (loadingMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.addData(employeeList);
            // A page with rows turns load-more back on, so the next scroll to the end requests the
            // following page.
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRequestError(String error) {
        // Only the spinner is reset. The adapter's rows and footer are left as they were.
        refreshLayout.setRefreshing(false);
        showWarning(error);
    }

    public static EmployeeListAdapter getAdapter(EmployeeListActivity activity) {
        return activity.adapter;
    }

    public static int getPageIndex(EmployeeListActivity activity) {
        return activity.pageIndex;
    }

    public static DeviceInfo getDeviceInfo(EmployeeListActivity activity) {
        return activity.deviceInfo;
    }

    /**
     * Returns the value it was given, so a call can be used inside an expression.
     */
    public static boolean setLoadingMore(EmployeeListActivity activity, boolean loadingMore) {
        activity.loadingMore = loadingMore;
        return loadingMore;
    }

    public static int setPageIndex(EmployeeListActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }
}
