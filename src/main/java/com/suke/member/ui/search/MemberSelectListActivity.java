/*
 * A member picker that searches by name or phone number and returns the chosen member to its
 * caller. Each change to the search text schedules a check 300 ms later; if the text differs from
 * the content last put in searchParam, restartSearch resets paging and calls loadData, which sends
 * searchParam through SearchPresenter. onDataLoaded takes a page of results and replaces the list,
 * or appends to it when loadingMore was set by loadNextPage. Tapping a row returns the entry under
 * the "member" extra with RESULT_OK. pageNum, loadingMore, searchText and searchParam are shared
 * by these steps, and the static helpers let callers outside the class read or drive them.
 */
package com.suke.member.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.DSActivity;
import com.common.widget.ScreenSearchView;
import com.suke.entry.DeviceInfo;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.adapter.MemberSelectListAdapter;
import com.suke.member.params.MemberSearchParam;
import com.suke.member.ui.add.MemberAddActivity;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import com.jzw.mvp.core.presenter.BasePresenter;
import e.o.a.b.a.i_2;
import e.app.member.data.remote.SearchPresenter;
import e.app.member.ui.search.MemberLoadCallback;
import e.app.member.ui.search.MemberRefreshListener;

import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberSelectListActivity extends DSActivity {

    public ScreenSearchView searchView;
    public i_2 refreshLayout;
    public RecyclerView recyclerView;

    public SearchPresenter searchPresenter;
    public MemberSearchParam searchParam;

    public MemberSelectListAdapter adapter;
    /**
     * Current page, starting at 1. loadNextPage adds one and restartSearch resets it to 1. Each
     * time it changes it is copied into searchParam, because the request reads the page number
     * from searchParam, not from this field.
     */
    public int pageNum = 1;
    /**
     * Chooses between appending and replacing in onDataLoaded. loadNextPage sets it to true and a
     * non-empty restartSearch sets it back to false.
     */
    public boolean loadingMore = false;

    /**
     * Text last read from the search view. When it is empty, restartSearch clears the list and
     * sends no request.
     */
    public String searchText = "";
    public String companyId = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_member_select_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The company id from the cached device info scopes every search made from this screen.
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        companyId = deviceInfo.getCompanyId();

        searchPresenter = new SearchPresenter();

        searchView = (ScreenSearchView) findViewById(R.id.search_view);
        refreshLayout = (i_2) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_member);

        searchParam = new MemberSearchParam();
        searchParam.setCompanyId(companyId);
        searchParam.pageNum(pageNum);
        // Each request asks for 20 members per page.
        searchParam.pageSize(20);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MemberSelectListAdapter(new ArrayList<>());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        // The footer with the "add member" prompt is attached to the adapter whether or not the
        // list is empty. Its button opens MemberAddActivity.
        View emptyView = getLayoutInflater().inflate(R.layout.search_footer_empty, null);
        TextView tvEmptyTitle =  emptyView.findViewById(R.id.tv_empty_title);
        Button btnNAdd = emptyView.findViewById(R.id.btn_empty);
        tvEmptyTitle.setText("找不到这个会员，是否添加？");
        btnNAdd.setText("添加会员");
        btnNAdd.setOnClickListener(v -> navigateTo(MemberAddActivity.class));
        adapter.setFooterView(emptyView);
        // The adapter's own load-more is switched off. In this class the page only advances
        // through loadNextPage.
        adapter.setEnableLoadMore(false);

        // A null item is ignored and the screen stays open. Otherwise the entry is returned as a
        // Serializable under "member".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MemberEntry item = (MemberEntry) adapter.getItem(position);
            if (item != null) {
                Intent in = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("member", item);
                in.putExtras(b);
                setResult(RESULT_OK, in);
                finish();
            }
        });
        refreshLayout.e(false);
        refreshLayout.a(new MemberRefreshListener(this));

        searchView.setRightImageVisible(false);
        searchView.setRightText("取消");
        searchView.setHintText("会员姓名或手机号");
        searchView.setRightTextColor(getResources().getColor(R.color.button_normal_color));

        // Each posted check reads the search view's current text, not the text that triggered it.
        // For example, typing "ab" quickly posts two checks. The first reads "ab", sees it differs
        // from "", and restarts. The second finds "ab" already in searchParam and does nothing.
        searchView.setOnSearchTextChangedListener(text ->
                searchView.postDelayed(() -> {
                    // refreshLayout is nulled in onDestroy, so a check that runs after the screen
                    // is destroyed returns here.
                    if (refreshLayout == null) return;
                    searchText = searchView.getSearchText();
                    if (!TextUtils.equals(searchParam.getContent(), searchText)) {
                        restartSearch();
                    }
                }, 300));
        searchView.setRightTextClickListener(v -> finish());
    }

    /**
     * 处理加载更多
     */
    public static void loadNextPage(MemberSelectListActivity activity) {
        // Sets the flag before loading, so the response for page N+1 is appended instead of
        // replacing the list.
        activity.loadingMore = true;
        activity.pageNum += 1;
        activity.searchParam.pageNum(activity.pageNum);
        activity.loadData();
    }

    public void onDataLoaded(List<MemberEntry> data) {
        // A response that arrives after onDestroy is dropped, because refreshLayout is null by
        // then.
        if (refreshLayout == null) return;

        if (loadingMore) {
            if (AppUtils.isEmpty(data)) {
                refreshLayout.b();
            } else {
                adapter.addData(data);
            }
        } else {
            // A fresh search always replaces the whole list, even with an empty or null result.
            this.adapter.setNewData(data);
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        if(isFinishing()) return;

        // Storing the text in searchParam lets the delayed check in initData compare the current
        // text with what was last requested.
        searchParam.setContent(searchText);

        MemberLoadCallback callback = new MemberLoadCallback(this);
        searchPresenter.searchMembers(searchParam, callback);
    }

    /**
     * 从新搜索
     */
    public final void restartSearch() {
        // Empty text clears the list without a request and records the empty content in
        // searchParam.
        if (TextUtils.isEmpty(searchText)) {
            searchParam.setContent(searchText);
            refreshLayout.a(true);
            adapter.setNewData(null);
        } else {
            // Resets paging before the request, so the new query starts at page 1 and its result
            // replaces the list.
            loadingMore = false;
            pageNum = 1;
            searchParam.pageNum(pageNum);
            refreshLayout.f(true);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Nulling refreshLayout here is what the guards in onDataLoaded and in the delayed search
        // check rely on.
        searchPresenter = null;
        refreshLayout = null;
        super.onDestroy();
    }

    /**
     * Static entry points that let other classes restart the search and read the refresh layout
     * and the load-more flag without touching fields directly.
     */
    public static void reloadData(MemberSelectListActivity activity) {
        activity.restartSearch();
    }

    public static i_2 getRefreshLayout(MemberSelectListActivity activity) {
        return activity.refreshLayout;
    }

    public static boolean isLoadingMore(MemberSelectListActivity activity) {
        return activity.loadingMore;
    }

}
