/*
 * Shows the goods a member has bought as a paged list, asking the presenter for 20 items per
 * request. The member id comes from the "memberId" intent extra; pull-to-refresh resets the helper
 * and reloads page one, load-more requests the current pageNum, and the helper's page-number
 * callback advances that counter between pages.
 */
package com.suke.member.ui.details;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.entry.vip.MemberBuyGoods;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.MemberBuyHistoryAdapter;

import app.common.widget.RecyclerHelper;
import app.module.member.mvp.contract.MemberBuyHistoryPresenter;
import app.module.member.mvp.contract.MemberBuyHistoryView;
import app.module.member.mvp.presenter.MemberBuyHistoryPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MemberBuyHistoryActivity extends DSActivity<MemberBuyHistoryView, MemberBuyHistoryPresenter> implements MemberBuyHistoryView {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.refresh_layout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Page index starting at 1; after page 1 loads and the callback runs it becomes 2, so the next
     * load-more asks for page 2.
     */
    public int pageNum = 1;
    public RecyclerHelper listHelper;
    public String memberId;


    @Override
    public int getLayoutId() {
        return R.layout.act_member_buy_history;
    }

    @Override
    public MemberBuyHistoryPresenter createPresenter() {
        return new MemberBuyHistoryPresenterImpl();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar.setBackViewOnClickListener(v -> finish());
        // Without extras memberId stays null and is still passed to the presenter.
        if (getIntent().getExtras() != null) {
            memberId = getIntent().getExtras().getString("memberId");
        }
        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout, new MemberBuyHistoryAdapter(new ArrayList<>()));
        listHelper.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_data, null));
        listHelper.addRefreshListener(() -> {
            listHelper.reset();
            pageNum = 1;
            // The page size 20 is repeated in the load-more call; the two must stay equal for
            // pages to line up.
            presenter.loadBuyHistory(memberId, pageNum, 20);
        });

        listHelper.addLoadMoreListener(() -> presenter.loadBuyHistory(memberId, pageNum, 20));

        listHelper.addOnPageNumberChangedListener(() -> pageNum++);

        refreshLayout.a();
    }

    @Override
    public void showGoods(List<MemberBuyGoods> goods) {
        listHelper.setData(goods);
    }

    @Override
    public void onLoadFailed(String error) {
        listHelper.loadFailed();
        showToast(error);
    }

}
