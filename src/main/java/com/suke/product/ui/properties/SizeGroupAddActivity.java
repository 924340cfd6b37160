/*
 * Paged, pull-to-refresh list of size groups, meaning size-type properties whose parent id is "0".
 * Tapping a group opens SizeAddActivity with request code 100, and a RESULT_OK from it reloads the
 * list from page 1. New groups are named in a dialog, stamped with the device id and code from
 * goodsSyncService, and sent through SizeGroupModel to an AddGroupCallback. goodsSyncService is
 * read as soon as initData starts, so injection must happen before it. Every exit returns
 * RESULT_OK.
 */
package com.suke.product.ui.properties;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.entry.DeviceInfo;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.SizeGroupAdapter;
import com.suke.product.params.AddGoodsPropertiesParams;
import com.suke.product.params.QueryGoodsPropertiesParams;
import com.suke.product.service.IGoodsSyncService;

import app.common.dialog.ConfirmDialog;
import app.common.widget.RecyclerHelper;
import app.store.product.mvp.contract.ISizeGroupPresenter;
import app.store.product.mvp.contract.ISizeGroupView;
import app.store.product.mvp.model.SizeGroupModel;
import app.store.product.mvp.presenter.SizeGroupPresenter;
import app.store.product.ui.properties.AddGroupCallback;
import app.store.product.ui.properties.PropertiesType;

import java.util.ArrayList;
import java.util.List;

/**
 * 尺码管理
 */
public class SizeGroupAddActivity extends DSActivity<ISizeGroupView, ISizeGroupPresenter> implements ISizeGroupView {
    @BindView(R2.id.titlebar)
    CommonTitlebar titlebar;
    @BindView(R2.id.rcv_size_group)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    JSwipeRefreshLayout refreshLayout;

    private SizeGroupAdapter adapter;
    private RecyclerHelper listHelper;
    private QueryGoodsPropertiesParams queryParams;
    /**
     * Read once in initData and copied into every group added on this screen.
     */
    private DeviceInfo deviceInfo;
    /**
     * Set by the ARouter injector. It must be filled before initData runs, because that method
     * calls it right away.
     */
    @Autowired(name = "/app/cache/service")
    IGoodsSyncService goodsSyncService;

    @Override
    public int getLayoutId() {
        return R.layout.act_add_size_group;
    }

    @Override
    public ISizeGroupPresenter createPresenter() {
        return new SizeGroupPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        // A null goodsSyncService here means injection had not run yet, and this line throws
        // NullPointerException.
        this.deviceInfo = goodsSyncService.getDeviceInfo();
        //标题栏
        titlebar.setBackViewOnClickListener(v -> returnResult());
        titlebar.setRightImageOnClickListener(v ->
                new ConfirmDialog(SizeGroupAddActivity.this)
                        .showInput("尺码组", "输入尺码组名称", 10, (d, b, s) -> {
                            AddGoodsPropertiesParams params = new AddGoodsPropertiesParams();
                            params.setTypeId(PropertiesType.SIZE.getTypeId());
                            // "0" is the same parent id the list query filters on, so a new group
                            // belongs in this list.
                            params.setPid("0");
                            params.setValue(s);
                            params.setDeviceId(deviceInfo.getDeviceId());
                            params.setDeviceCode(deviceInfo.getDeviceCode());
                            addGroup(params);
                        })
        );

        //列表数据参数初始化
        queryParams = new QueryGoodsPropertiesParams();
        queryParams.pageNum(1);
        queryParams.pageSize(50);
        QueryGoodsPropertiesParams.QueryObj queryObj = new QueryGoodsPropertiesParams.QueryObj();
        queryObj.setTypeId(PropertiesType.SIZE.getTypeId());
        queryObj.setPid("0");
        queryParams.setObj(queryObj);
        //初始化列表
        adapter = new SizeGroupAdapter(new ArrayList<>());
        // RecyclerHelper ties together the list, the refresh layout and the adapter, and gives the
        // refresh and load-more hooks below.
        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout, adapter);
        adapter.setEmptyView(R.layout.layout_empty_data, recyclerView);
        listHelper.addRefreshListener(this::reload);
        // The page number goes up before the request; showSizeGroupError rolls it back, so a
        // failed page 3 returns to 2 and the next load-more asks for 3 again.
        listHelper.addLoadMoreListener(() -> {
            queryParams.pageNum(queryParams.getPageNum() + 1);
            presenter.queryGroups(queryParams);
        });
        // this.adapter is needed because the lambda's own adapter parameter hides the field.
        listHelper.addOnItemClickListener((adapter, view, position) -> openSizeEditor(this.adapter.getItem(position)));

        //加载数据
        refreshLayout.a();
        // Starts syncing through the injected service after the list setup is done.
        goodsSyncService.startSync();
    }

    @Override
    public void showGroups(List<GoodsProperties> data) {
        listHelper.setData(data);
    }

    @Override
    public void showSizeGroupError(String msg) {
        // The rollback stops at page 1, so a failed first page keeps page 1.
        if (queryParams.getPageNum() > 1)
            queryParams.pageNum(queryParams.getPageNum() - 1);
        listHelper.loadFailed();
    }

    private void openSizeEditor(GoodsProperties goodsProperties) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", goodsProperties);
        // Request code 100 is the one onActivityResult checks before reloading.
        navigateTo(SizeAddActivity.class, bundle, 100);
    }

    private void addGroup(AddGoodsPropertiesParams params) {
        // A new SizeGroupModel is created for each add, and the result goes to an AddGroupCallback
        // built on this activity.
        showLoading();
        new SizeGroupModel().addGroup(params, new AddGroupCallback(this));
    }


    @OnClick(R2.id.btn_next)
    public void onAdd(View view) {
        returnResult();
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    /**
     * Shows the refresh spinner only if it isn't already showing, clears the helper's state and
     * asks again for page 1.
     */
    private void reload() {
        if (refreshLayout != null && !refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(true);
        listHelper.reset();
        queryParams.pageNum(1);
        presenter.queryGroups(queryParams);
    }

    /**
     * Returns RESULT_OK on every exit, whether or not anything changed.
     */
    private void returnResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SizeAddActivity finishes without a result when nothing changed, so only real edits in
        // that screen trigger a reload here.
        if (requestCode == 100 && resultCode == RESULT_OK)
            reload();
    }
}
