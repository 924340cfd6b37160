/*
 * Keyword search over members that opens the member details screen for a tapped result.
 * onKeywordChanged, which takes the activity as an argument, calls search only when the text
 * differs from the content last applied. search resets searchParams to page 1 and asks the
 * presenter, whose answer comes back to showSearchResult or showError. loadMore keeps its page
 * number inside searchParams itself, and loadingMore tells the callbacks whether to append rows or
 * to roll the page back on failure.
 */
package com.suke.member.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.DSActivity;
import com.suke.entry.vip.MemberConditionEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.MemberSearchListAdapter;
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.service.IMemberService;
import com.suke.member.ui.details.MemberDetailsActivity;

import core.common.util.helper.AppUtils;

import e.o.a.b.a.i_2;
import app.modules.member.constant.MemberSearchType;
import app.modules.member.mvp.presenter.MemberSearchPresenter;
import app.modules.member.mvp.view.MemberSearchView;
import app.modules.member.ui.search.SearchListRefreshListener;
import app.modules.member.ui.search.SearchTextWatcher;

import java.util.ArrayList;

/**
 * 会员搜索
 */
public class MemberSearchListActivity extends DSActivity<MemberSearchView, MemberSearchPresenter> implements MemberSearchView {
    @BindView(R2.id.ivBack)
    public ImageView ivBaCK;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public i_2 refreshLayout;
    @BindView(R2.id.etSearch)
    public EditText etSearch;//搜索

    /**
     * Set by the ARouter injector and read in initData for the company id, so it must be injected
     * first.
     */
    public IMemberService memberService;

    public MemberSearchListAdapter adapter;
    public String keyword = "";
    //条件集合
    public MemberSearchConditionParams searchParams;

    public boolean loadingMore = false;//是否为滚动加载


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_search_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();

        searchParams = new MemberSearchConditionParams();
        searchParams.setCompanyId(memberService.getDeviceInfo().getCompanyId());
        searchParams.setSearchType(MemberSearchType.NEW_UPDATE.getTypeValue());
        searchParams.pageNum(1);
        // These starting values are overwritten by search, which sets page 1 and 30 rows before
        // each fresh request.
        searchParams.pageSize(20);
        searchParams.setOrder(0);

        ivBaCK.setOnClickListener(v -> finish());

        //搜索内容
        etSearch.addTextChangedListener(new SearchTextWatcher(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MemberSearchListAdapter(new ArrayList<>());
        adapter.setEmptyView(R.layout.layout_empty_data, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        //会员点击
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MemberEntry entry = adapter.getItem(position);
            // A null item is ignored; otherwise the member id is passed to the details screen
            // under memberId.
            if (null != entry) {
                //跳转会员中心
                Intent intent = new Intent(this, MemberDetailsActivity.class);
                intent.putExtra("memberId", entry.getId());
                startActivity(intent);
            }
        });
        refreshLayout.a(new SearchListRefreshListener(this));
    }


    @Override
    public MemberSearchPresenter createPresenter() {
        return new MemberSearchPresenter();
    }

    //----------------会员列表已经获取到----------------
    @Override
    public synchronized void showSearchResult(MemberConditionEntry result) {
        refreshLayout.a(true);
        refreshLayout.d(true);

        // A load-more page with no rows leaves the list as it is, otherwise the page is appended;
        // a fresh search replaces all rows.
        if (loadingMore) {
            if (AppUtils.isEmpty(result.getList())) {
                //提示没有更多数据
                if (null != refreshLayout) {
                    refreshLayout.b();
                }
            } else {
                adapter.addData(result.getList());
            }

        } else {
            adapter.setNewData(result.getList());
        }
    }

    @Override
    public void showError(String msg) {
        if (loadingMore) {
            // Steps the page back after a failed load-more, for example 4 back to 3, so the next
            // loadMore requests 4 again.
            searchParams.pageNum(searchParams.getPageNum() - 1);
            refreshLayout.d(false);
        } else {
            refreshLayout.a(false);
        }

        showToast(msg);
    }

    /**
     * An empty keyword shows a prompt, clears the list and records the empty content without
     * sending a request. Any other keyword starts a fresh search from page 1 with 30 rows.
     */
    public final void search() {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            refreshLayout.a(true);
            adapter.setNewData(null);
            searchParams.setContent(keyword);
        } else {
            loadingMore = false;
            refreshLayout.f(true);
            searchParams.pageNum(1);
            searchParams.pageSize(30);
            searchParams.setContent(keyword);

            presenter.searchMembers(searchParams);
        }
    }

    //保存搜索关键字
    public static String setKeyword(MemberSearchListActivity activity, String text) {
        // Returns the text it stores so the caller can use the value in the same expression.
        activity.keyword = text;
        return text;
    }

    public static void reloadData(MemberSearchListActivity activity) {
        activity.search();
    }

    //搜索关键字
    public static void onKeywordChanged(MemberSearchListActivity activity, String text) {
        activity.keyword = text;
        // Comparing with the content last applied skips the request when the text is unchanged,
        // for example when an edit ends on the same keyword.
        if (!TextUtils.equals(activity.searchParams.getContent(), activity.keyword)) {
            activity.search();
        }

    }

    public static void loadMore(MemberSearchListActivity activity) {
        // Reads the current page from searchParams and asks for the next one, 2 after 1, without
        // changing content; the answer is appended because loadingMore is set.
        activity.loadingMore = true;
        activity.searchParams.pageNum(activity.searchParams.getPageNum() + 1);
        activity.presenter.searchMembers(activity.searchParams);
    }

    @Override
    public void onRetry() {

    }
}
