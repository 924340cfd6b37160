/*
 * Lists the company's member levels in a refreshable list. When started with modify true, it also
 * shows an add button and passes the flag to the adapter. The company id comes from the cached
 * DeviceInfo, and each refresh asks the presenter's model for that company's levels, with
 * LevelLoadCallback reporting back to the presenter. Results arrive through the VipLevelView
 * callbacks, which pass data or failures to the RecyclerHelper that joins the list, refresh layout
 * and adapter. Item child clicks and the add button go to listener objects that are given this
 * activity.
 */
package com.suke.member.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.entry.DeviceInfo;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.LevelSelectListAdapter;

import app.common.widget.RecyclerHelper;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import app.module.member.mvp.presenter.LevelLoadCallback;
import app.module.member.mvp.presenter.VipLevelPresenter;
import app.module.member.mvp.view.VipLevelView;
import app.module.member.ui.listener.AddLevelClickListener;
import app.module.member.ui.listener.LevelItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VipLevelActivity extends DSActivity<VipLevelView, VipLevelPresenter> implements VipLevelView {

    /**
     * 1、可新建会员等级
     * 2、可修改会员等级
     * 3、选中当前会员等级，并将会员等级返回到上一个页面
     */
    public boolean modify = false;

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;

    public RecyclerView recyclerView;
    public View recyclerContainer;
    public JSwipeRefreshLayout refreshLayout;
    public String companyId;
    public RecyclerHelper pageHelper;
    public LevelSelectListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_level;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        if (getIntent().getExtras() != null) {
            modify = getIntent().getExtras().getBoolean("modify", false);
        }
        // Requires DEVICE_INFO to be cached already, since the company id is read straight from
        // it.
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        companyId = deviceInfo.getCompanyId();
        titlebar.setBackViewOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerContainer = findViewById(R.id.include_recycler);
        recyclerContainer.setBackgroundColor(getResources().getColor(R.color.common_bg));

        // New levels can be added only in modify mode, and the adapter receives the same flag.
        if (modify) {//可以编辑
            titlebar.setRightImageVisible(true);
            titlebar.setRightViewResource(R.drawable.ic_m_add_white);
            titlebar.setRightImageOnClickListener(new AddLevelClickListener(this));
        }

        adapter = new LevelSelectListAdapter(new ArrayList<>(), modify);
        // setData and loadFailed below report results to this helper.
        pageHelper = new RecyclerHelper(this,
                recyclerView, refreshLayout, adapter);
        adapter.setOnItemChildClickListener(new LevelItemClickListener(this));

        pageHelper.addRefreshListener(() -> {
            // Reads presenter and companyId when the refresh fires, not when the listener is
            // registered.
            VipLevelPresenter levelPresenter = presenter;
            String id = companyId;
            // 页面仍在时才请求会员等级
            if (levelPresenter.getView() != null) {
                levelPresenter.model.queryLevels(id, new LevelLoadCallback(levelPresenter));
            }
        });
        refreshLayout.a();

    }

    @Override
    public VipLevelPresenter createPresenter() {
        return new VipLevelPresenter();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLevels(List<MemberLevel> data) {
        // Hands the whole level list to the helper, which fills the adapter.
        pageHelper.setData(data);
    }

    @Override
    public void showMessage(String message) {
        showWarning(message);
    }

    @Override
    public void showLoadFailed(String message) {
        // Lets the helper end its refresh state before the message shows.
        pageHelper.loadFailed();
        showToast(message);
    }

    @Override
    public void removeItem(int position) {
        // Removes one row by adapter position.
        adapter.remove(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // After the request coded 1001 returns RESULT_OK, the helper refreshes and the
                // presenter also reloads the company's levels.
                pageHelper.refresh();
                presenter.loadLevels(companyId);
            }
        }
    }

    /**
     * Lets objects that hold only the activity read its adapter and its modify flag.
     */
    public static LevelSelectListAdapter getAdapter(VipLevelActivity vipLevelActivity) {
        return vipLevelActivity.adapter;
    }

    public static boolean isModify(VipLevelActivity vipLevelActivity) {
        return vipLevelActivity.modify;
    }


}
