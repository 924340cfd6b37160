/*
 * Lists a member's coupons page by page so one can be picked. Pull-to-refresh reloads page 1, and
 * reaching the list end requests the next page. Both call the presenter's model directly with a
 * CouponListCallback, and results come back through showCouponList or showCouponListError.
 * loadingMore and pageNum are shared between these listeners and callbacks to track which kind of
 * request is in flight. Tapping a coupon with status 0 returns it to the caller as the activity
 * result.
 */
package com.suke.ui.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;
import com.suke.adapter.CouponListAdapter;
import com.suke.entry.CouponEntry;

import core.common.util.helper.AppUtils;
import ext.app.mvp.contract.CouponListPresenter;
import ext.app.mvp.contract.CouponListView;
import ext.app.mvp.presenter.CouponListCallback;
import ext.app.mvp.presenter.CouponListPresenterImpl;
import ext.app.ui.listener.CouponHeaderClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Route(path = "/app/coupons/list")
public class CouponListActivity extends DSActivity<CouponListView, CouponListPresenter>
        implements CouponListView {

    @BindView(R.id.titlebar) public CommonTitlebar titlebar;
    @BindView(R.id.refreshLayout) public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;

    public CouponListAdapter adapter;
    /**
     * Set true by load-more and false by refresh. It decides whether a failure rolls back pageNum
     * and whether an empty page ends load-more.
     */
    public boolean loadingMore = false;
    /**
     * Page number of the most recent request, starting at 1.
     */
    public int pageNum = 1;
    public String memberId = "";
    public boolean showHeader = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras the member id stays empty and no header is added.
        if (getIntent().getExtras() != null) {
            memberId = getIntent().getExtras().getString("memberId", "");
            showHeader = getIntent().getExtras().getBoolean("header", false);
        }

        titlebar.setBackViewOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CouponListAdapter(new ArrayList<>());

        if (showHeader) {
            // The header is 42dp tall with 14dp side margins and a 10dp bottom margin.
            int hMargin = AppUtils.dp2px(this, 14);
            int vMargin = AppUtils.dp2px(this, 10);

            TextView header = new TextView(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , AppUtils.dp2px(this, 42));
            params.setMargins(hMargin, 0, hMargin, vMargin);
            header.setLayoutParams(params);
            header.setBackgroundResource(R.drawable.shape_save_btn_bg);
            header.setGravity(Gravity.CENTER);
            header.setText("不使用优惠券");
            header.setTextSize(14);
            header.setTextColor(getResources().getColor(R.color.white));
            header.setOnClickListener(new CouponHeaderClickListener(this));

            adapter.addHeaderView(header);
        }

        recyclerView.setAdapter(adapter);
        // Status 0 is selectable; statuses -1, 1 and 2 show their own errors, and any other status
        // does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CouponEntry entry = this.adapter.getItem(position);

            if (entry.getStatus() == 0) {
                Intent intent = new Intent();
                // The caller receives the coupon under "coupon" and true under "use" with
                // RESULT_OK.
                intent.putExtra("coupon", this.adapter.getItem(position));
                intent.putExtra("use", true);
                setResult(RESULT_OK, intent);
                finish();
            } else if (entry.getStatus() == -1) {
                showError("优惠券已停用");
            } else if (entry.getStatus() == 1) {
                showError("优惠券已被使用");
            } else if (entry.getStatus() == 2) {
                showError("优惠券已过期");
            }
        });

        adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            // pageNum is advanced before the request; showCouponListError undoes it if the request
            // fails.
            pageNum++;
            // The cast holds because createPresenter always builds a CouponListPresenterImpl.
            CouponListPresenterImpl presenterImpl = (CouponListPresenterImpl) presenter;
            presenterImpl.model.getCouponList(pageNum, memberId, new CouponListCallback(presenterImpl, false));
        }, recyclerView);

        refreshLayout.setOnPullRefreshListener(() -> {
            loadingMore = false;
            pageNum = 1;
            // Old rows are cleared first, so the page-1 result appends onto an empty list.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            CouponListPresenterImpl presenterImpl = (CouponListPresenterImpl) presenter;
            presenterImpl.model.getCouponList(pageNum, memberId, new CouponListCallback(presenterImpl, false));
        });

        refreshLayout.a();
    }

    @Override
    public CouponListPresenterImpl createPresenter() {
        return new CouponListPresenterImpl();
    }

    @Override
    public void showCouponListError(String msg) {
        refreshLayout.setRefreshing(false);
        // Only a failed load-more rolls back. For example, page 3 failing resets pageNum to 2, so
        // the next load-more retries page 3.
        if (loadingMore) {
            pageNum--;
            adapter.loadMoreFail();
        }
        showWarning(msg);
    }

    @Override
    public void showCouponList(List<CouponEntry> list, int total) {
        refreshLayout.setRefreshing(false);

        // An empty page during load-more ends loading for good, while an empty refresh only
        // completes the spinner. A non-empty page is appended and load-more is re-enabled.
        if (AppUtils.isEmpty((Collection<?>) list)) {
            if (loadingMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.addData(list);
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }
}
