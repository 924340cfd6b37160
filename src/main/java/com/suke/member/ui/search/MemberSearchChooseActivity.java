/*
 * Screen for picking members from a keyword search and handing them back to the caller. initData
 * builds the shared searchParams and the adapter, and typing leads to search. The presenter
 * answers through showSearchResult or showError, and pageNum with loadingMore tell those callbacks
 * whether to replace or append rows and whether to roll a failed page back. Row taps and the
 * select-all control both end in updateSelectionState, which derives allSelected from the
 * adapter's counts, and the confirm button returns the chosen entries as the result.
 */
package com.suke.member.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenVipBatchEditSearchView;
import com.suke.entry.vip.MemberConditionEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.MemberSearchChooseAdapter;
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.service.IMemberService;

import core.common.util.helper.AppUtils;

import e.o.a.b.a.i_2;
import app.modules.member.constant.MemberSearchType;
import app.modules.member.mvp.presenter.MemberSearchPresenter;
import app.modules.member.mvp.view.MemberSearchView;
import app.modules.member.ui.search.ChooseRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择会员（操作）
 */
public class MemberSearchChooseActivity extends DSActivity<MemberSearchView, MemberSearchPresenter> implements MemberSearchView {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.refreshLayout)
    public i_2 refreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.screenVipBatchEditSearchView)
    public ScreenVipBatchEditSearchView vipSearchView;
    @BindView(R2.id.layout_total)//按消费金额搜索的统计
    public View layoutListTotal;
    @BindView(R2.id.tv_left_value)
    public TextView tvLeftTotalValue;
    @BindView(R2.id.tv_right_value)
    public TextView tvRightTotalValue;
    @BindView(R2.id.ivSelectionAll)
    public ImageView ivSelectionAll;
    @BindView(R2.id.tvSelectionNumber)
    public TextView tvSelectionNumber;

    /**
     * Set by the ARouter injector; initData reads the company id from it, so injection must happen
     * before initData.
     */
    public IMemberService memberService;

    //会员列表的适配器
    public MemberSearchChooseAdapter adapter;
    //是否全选
    public boolean allSelected = false;

    //条件集合
    public MemberSearchConditionParams searchParams;
    //当前页码
    public int pageNum = 1;
    /**
     * Latest text from the search box, updated on every keystroke, while searchParams content
     * holds the text last applied by search.
     */
    public String searchKeyword = "";

    //是否为滚动加载
    public boolean loadingMore = false;

    /**
     * Returns the selected entries to the caller under the key data with RESULT_OK; with nothing
     * selected it only shows a toast and the screen stays open.
     */
    @OnClick(R2.id.btnChooseOk)
    public void onChooseOkClick() {
        List<MemberEntry> entries = adapter.getSelectedEntries();
        if (AppUtils.isEmpty(entries)) {
            showToast("请选择会员");
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast needs the adapter's list to be Serializable, otherwise it throws
        // ClassCastException.
        bundle.putSerializable("data", (Serializable) entries);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R2.id.selectionAllLayout)
    public void onSelectionAllClick() {
        //切换全选状态
        adapter.setAllChecked(!allSelected);

        // allSelected is not flipped here; it is recomputed from the adapter's counts, so the flag
        // matches whatever setAllChecked actually selected.
        updateSelectionState();

    }

    /**
     * Sets the count label and the select-all icon. With 5 rows, 3 checked gives false and 5
     * checked gives true; with 0 rows and 0 checked the >= test alone would give true, so that
     * case is forced to false.
     */
    public final void updateSelectionState() {
        int queryNum = adapter.getData().size();
        int checkNum = adapter.getSelectedCount();
        tvSelectionNumber.setText("已选择（" + checkNum + "）");

        allSelected = checkNum >= queryNum;

        if (checkNum == 0 && queryNum == 0) {
            allSelected = false;
        }

        ivSelectionAll.setImageResource(allSelected ? com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_checked : com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_normal);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_choose_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();

        searchParams = new MemberSearchConditionParams();
        searchParams.pageNum(pageNum);
        searchParams.pageSize(100);
        searchParams.setCompanyId(memberService.getDeviceInfo().getCompanyId());
        searchParams.setSearchType(MemberSearchType.NEW_UPDATE.getTypeValue());
        searchParams.setOrder(0);
        titlebar.setBackViewOnClickListener(v -> onBackPressed());

        //先隐藏，等到后面再显示
        layoutListTotal.setVisibility(View.GONE);

        //搜索内容
        vipSearchView.setOnSearchTextChangedListener(text -> {
            searchKeyword = text;
            // Each keystroke posts a check 400 ms later that rereads the box and searches only if
            // the text differs from the content last applied. Typing a then b quickly posts two
            // checks: both read ab, the first searches and records ab, the second finds them equal
            // and stops.
            vipSearchView.postDelayed(() -> {
                searchKeyword = vipSearchView.getSearchText();
                if (!TextUtils.equals(searchParams.getContent(), searchKeyword)) {
                    allSelected = false;
                    search();
                }
            }, 400);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Needs searchParams to exist already, because the adapter is given its search type.
        adapter = new MemberSearchChooseAdapter(new ArrayList<>(), searchParams.getSearchType());
        adapter.setEmptyView(R.layout.layout_empty_data, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        //条目点击
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.layout_content) {
                MemberEntry entry = adapter.getItem(position);
                //切换条目状态
                boolean currentChecked = !adapter.isIdChecked(entry.getId());
                adapter.setItemChecked(position, currentChecked);

                updateSelectionState();
            }

        });
        refreshLayout.a(new ChooseRefreshListener(this));
    }

    /**
     * An empty keyword clears the list and records the empty content without sending a request.
     * Any other keyword resets paging to page 1 with 100 rows, marks the call as a fresh load and
     * asks the presenter.
     */
    public final void search() {
        if (TextUtils.isEmpty(searchKeyword)) {
            refreshLayout.a(true);
            searchParams.setContent(searchKeyword);
            adapter.setNewData(null);
        } else {
            loadingMore = false;
            pageNum = 1;
            searchParams.pageNum(pageNum);
            searchParams.pageSize(100);
            refreshLayout.f(true);
            searchParams.setContent(searchKeyword);
            presenter.searchMembers(searchParams);

        }
    }

    /**
     * Sends the current page with the current keyword without resetting paging, which is what
     * loadMore relies on.
     */
    public final void requestSearch() {
        searchParams.setContent(searchKeyword);
        presenter.searchMembers(searchParams);
    }

    @Override
    public void onBackPressed() {
        finish();
        finish();
    }

    //------回调----
    public static void loadMore(MemberSearchChooseActivity activity) {
        // Takes the activity as an argument so it can be called from outside it; it moves to the
        // next page, 1 to 2, and flags the answer for appending.
        activity.loadingMore = true;
        activity.pageNum++;
        activity.searchParams.pageNum(activity.pageNum);
        activity.requestSearch();
    }

    public static void reloadData(MemberSearchChooseActivity activity) {
        activity.search();
    }

    @Override
    public MemberSearchPresenter createPresenter() {
        return new MemberSearchPresenter();
    }

    @Override
    public void showSearchResult(MemberConditionEntry result) {
        refreshLayout.a(true);
        refreshLayout.d(true);

        // A load-more page with no rows keeps the existing rows, otherwise the page is appended; a
        // fresh search replaces the rows.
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

        final int type = searchParams.getSearchType() == null ? 0 : searchParams.getSearchType();
        //更新统计
        if (type == MemberSearchType.SALES_VOLUME.getTypeValue()//按消费金额搜索
                || type == MemberSearchType.SALES_NUMBER.getTypeValue()//按消费次数搜索
                || type == MemberSearchType.CURRENT_BALANCE.getTypeValue()//按充值金额搜索
                || type == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()//按积分搜索
        ) {
            // The totals panel is shown only for these four search types and is hidden for any
            // other type.
            layoutListTotal.setVisibility(View.VISIBLE);

            if (null != result) {
                if (type == MemberSearchType.SALES_VOLUME.getTypeValue()) {
                    //按消费金额搜索
                    tvLeftTotalValue.setText(AppUtils.formatAmount(result.getTotalConsumptionPrice()) + "元");
                    tvRightTotalValue.setText(result.getTotalConsumptionNum() + "次");

                } else if (type == MemberSearchType.SALES_NUMBER.getTypeValue()) {
                    //按消费次数搜索
                    tvLeftTotalValue.setText(AppUtils.formatAmount(result.getTotalConsumptionPrice()) + "元");
                    tvRightTotalValue.setText(result.getTotalConsumptionNum() + "次");

                } else if (type == MemberSearchType.CURRENT_BALANCE.getTypeValue()) {
                    //按充值金额搜索
                    tvLeftTotalValue.setText(AppUtils.formatAmount(result.getTotalIncoming()) + "元");
                    tvRightTotalValue.setText(AppUtils.formatAmount(result.getTotalBalance()) + "元");

                } else if (type == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
                    //按积分搜索
                    tvLeftTotalValue.setText(result.getTotalCostIntegral() + "分");
                    tvRightTotalValue.setText(result.getTotalIntegral() + "分");
                }
            }

        } else {
            layoutListTotal.setVisibility(View.GONE);
        }

        //检查状态
        updateSelectionState();
    }

    @Override
    public void showError(String msg) {
        // A failed load-more steps pageNum back, for example from 3 to 2, so the next loadMore
        // asks for page 3 again; a failed fresh search leaves paging alone.
        if (loadingMore) {
            pageNum--;
            searchParams.pageNum(pageNum);
            refreshLayout.d(false);
        } else {
            refreshLayout.a(false);
        }

        showToast(msg);
    }

    @Override
    public void onRetry() {
        // Reruns search with the current keyword, starting from page 1.
        search();
    }

}
