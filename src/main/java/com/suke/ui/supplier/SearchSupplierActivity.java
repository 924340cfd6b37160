/*
 * Supplier picker driven by a search box: each text change stores the keyword and reloads page 1
 * through the presenter, and a tapped row is returned to the caller as the "supplier" extra with
 * RESULT_OK. Paging state lives in keyword, pageNum and isLoadMore, which searchSuppliers and
 * loadMoreSearch set before requestSuppliers. The presenter answers through onSuppliersLoaded or
 * showError, and both read isLoadMore to decide between replacing rows and appending them. When
 * nothing matches, the empty view offers CreateSupplierActivity under request code 100, and the
 * static currentRole decides inside the adapter whether arrears are shown.
 */
package com.suke.ui.supplier;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.DSActivity;
import com.common.widget.ScreenSearchView;
import com.suke.R;
import com.suke.entry.RoleEntry;
import com.suke.entry.SupplierEntry;

import core.common.util.helper.AppUtils;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import e.o.a.b.a.i_2;
import e.p.c.AppDataManager;
import base.app.mvp.contract.SearchSupplierPresenter;
import base.app.mvp.contract.SearchSupplierView;
import base.app.mvp.presenter.SupplierListPresenter;
import base.app.ui.supplier.SearchRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SearchSupplierActivity extends DSActivity<SearchSupplierView, SearchSupplierPresenter> implements SearchSupplierView {

    @BindView(R.id.search_view)
    public ScreenSearchView searchView;
    @BindView(R.id.refresh_layout)
    public i_2 refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public SearchSupplierActivity.SupplierSearchAdapter adapter;
    public String keyword = "";
    /**
     * 1-based page of the last request; loadMoreSearch advances it before requesting, and
     * showError steps it back after a failed load-more.
     */
    public int pageNum = 1;
    /**
     * True while the outstanding request is a next-page load; it tells onSuppliersLoaded to append
     * and tells showError which refresh call to make.
     */
    public boolean isLoadMore = false;
    //当前登录角色信息
    public static RoleEntry currentRole;

    @Override
    public SearchSupplierPresenter createPresenter() {
        return new SupplierListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_supplier;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The role is read before the adapter binds any rows, because convert checks currentRole
        // on every row.
        currentRole = CacheUtils.get(CacheKey.ROLE, RoleEntry.class);
        //recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SupplierSearchAdapter(new ArrayList<SupplierEntry>());
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//disable change anim

        //adapter
        adapter.setEmptyView(R.layout.layout_search_supplier_empty, recyclerView);
        // The empty view exists only after setEmptyView, so its text and button are filled in
        // afterwards.
        View emptyView = adapter.getEmptyView();
        TextView empty_tv = (TextView) emptyView.findViewById(R.id.empty_tv);
        Button create_btn = (Button) emptyView.findViewById(R.id.create_btn);
        empty_tv.setText("找不到这个供货商，是否新建？");
        create_btn.setText("新建供货商");
        create_btn.setOnClickListener(v -> {
            // Request code 100 is matched in onActivityResult when the new supplier screen
            // returns.
            navigateTo(CreateSupplierActivity.class, 100);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            // The chosen entry is sent back as a Serializable extra under "supplier", and the
            // screen closes.
            SupplierEntry entry = adapter.getItem(position);
            bundle.putSerializable("supplier", entry);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });

        //refresh layout
        refreshLayout.a(new SearchRefreshListener(this));

        //searchView
        searchView.setHintText("供货商名称或手机号");
        searchView.setRightImageVisible(false);
        searchView.setRightText("取消");
        searchView.setRightTextColor(getResources().getColor(R.color.color_4D5BF1));
        // Every text change, including clearing the box, goes straight to searchSuppliers with no
        // delay.
        searchView.setOnSearchTextChangedListener(keyword -> {
            this.keyword = keyword;
            searchSuppliers();
        });
        searchView.setRightTextClickListener(v -> {
            onBackPressed();
        });

        searchView.requestSearchFocus();
    }

    /**
     * Static helper that takes the activity; a reload always starts again from page 1 through
     * searchSuppliers.
     */
    public static void reloadSearch(SearchSupplierActivity act) {
        act.searchSuppliers();
    }

    public final void searchSuppliers() {
        // An empty keyword sends no request: the list is cleared and a(true) is called instead.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.a(true);
            adapter.setNewData(null);
            return;
        }

        isLoadMore = false;
        // A new search resets paging: for the keyword "138", pageNum becomes 1 and isLoadMore
        // false before the request.
        pageNum = 1;
        refreshLayout.f(true);
        requestSuppliers();
    }

    public final void requestSuppliers() {
        presenter.loadSuppliers(keyword, pageNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a supplier is created from the empty view and the result is OK, the search box is
        // cleared.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            searchView.setSearchText("");
        }
    }

    /**
     * Left empty, so searching shows no loading dialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        if (refreshLayout != null) {
            // A failed next page rolls pageNum back so the next load-more asks for the same page:
            // if page 3 fails, pageNum returns to 2 and the next loadMoreSearch requests 3 again.
            // Page 1 is never decremented.
            if (isLoadMore) {
                refreshLayout.d(false);
                if (pageNum > 1) {
                    pageNum--;
                }
            } else {
                refreshLayout.a(false);
            }
        }
        showWarning(msg);
    }

    @Override
    public void onSuppliersLoaded(List<SupplierEntry> suppliers) {
        if (refreshLayout != null) {
            refreshLayout.a(true);
            refreshLayout.d(true);
        }
        // An empty result turns on the adapter's empty view, which carries the create-supplier
        // prompt.
        if (AppUtils.isEmpty(suppliers)) {
            adapter.isUseEmpty(true);
        }
        if (isLoadMore) {
            // An empty next page calls b() and keeps the rows already shown; a non-empty page is
            // appended.
            if (AppUtils.isEmpty(suppliers)) {
                refreshLayout.b();
            } else {
                adapter.addData(suppliers);
            }
        } else {
            // A fresh search replaces all rows, so results for an older keyword are dropped.
            adapter.setNewData(suppliers);
        }
    }

    /**
     * Static helper that marks the request as load-more and advances pageNum before requesting,
     * for example from 1 to 2.
     */
    public static void loadMoreSearch(SearchSupplierActivity act) {
        act.isLoadMore = true;
        act.pageNum++;
        act.requestSuppliers();
    }

    /**
     * Runs on the role_changed event tag and refreshes currentRole, so rows bound after this use
     * the new role.
     */
    @Subscriber(tag = "role_changed")
    public void onRoleChanged(String msg) {
        currentRole = AppDataManager.getInstance().getRoleEntry();
    }

    /**
     * Adapter for the search result rows; convert binds one SupplierEntry, and the sign of its
     * arrears picks the label and colours.
     */
    public static class SupplierSearchAdapter extends BaseQuickAdapter<SupplierEntry, BaseViewHolder> {

        public SupplierSearchAdapter(@Nullable List<SupplierEntry> data) {
            super(R.layout.item_search_supplier_result, data);
        }

        @Override
        public void convert(BaseViewHolder helper, SupplierEntry item) {
            String tel = AppUtils.nullToEmpty(item.getTelephone());
            String name = AppUtils.nullToEmpty(item.getName());
            String address = AppUtils.nullToEmpty(item.getAddress());
            String remark = AppUtils.nullToEmpty(item.getRemark());
            // The sign picks the tag and colours, while only the absolute value is shown: "-12.5"
            // shows the amount formatted from 12.5 with the blue "倒欠" tag, "30" shows the red "欠款"
            // tag, and "0" shows "0" with the tag hidden.
            double totalArrears = Double.parseDouble(item.getTotalArrears());
            String arrearsAmount = "0";
            if (totalArrears > 0) {
                arrearsAmount = AppUtils.formatAmount(totalArrears);
            } else if (totalArrears < 0) {
                arrearsAmount = AppUtils.formatAmount(Math.abs(totalArrears));
            }

            // setGone(id, visible) keeps a view only when visible is true: the telephone, address
            // and remark rows hide when empty, and the tag hides when arrears are zero.
            helper.setText(R.id.tv_name, name)
                    .setText(R.id.tv_telephone, tel)
                    .setText(R.id.tv_address, address)
                    .setText(R.id.tv_remark, remark)
                    .setText(R.id.tv_arrears_amount, arrearsAmount)
                    .setText(R.id.tv_arrears_tag, totalArrears > 0 ? "欠款" : "倒欠")
                    .setGone(R.id.tv_telephone, !TextUtils.isEmpty(tel))
                    .setGone(R.id.tv_address, !TextUtils.isEmpty(address))
                    .setGone(R.id.tv_remark, !TextUtils.isEmpty(remark))
                    .setGone(R.id.tv_arrears_tag, totalArrears != 0)
                    .setTextColor(R.id.tv_arrears_amount, totalArrears > 0 ? Color.parseColor("#FFCC0000") : Color.parseColor("#FF3478F7"))
                    .setTextColor(R.id.tv_arrears_tag, totalArrears > 0 ? Color.parseColor("#FFCC0000") : Color.parseColor("#FF3478F7"))
                    .setBackgroundRes(R.id.tv_arrears_tag, totalArrears > 0 ? R.drawable.shape_ff1100_aph25 : R.drawable.shape_3478f7_aph25);

            //根据当前角色隐藏欠款相关信息
            if (currentRole != null && !currentRole.isQuantityInPrice()) {
                // When a role is cached and isQuantityInPrice() is false, every arrears view is
                // hidden; with no cached role, the views stay as set above.
                helper.setGone(R.id.tv_arrears_tag, false)
                        .setGone(R.id.tv_arrears_amount, false)
                        .setGone(R.id.ll_arrears, false)
                        .setGone(R.id.view_divider, false);
            }

        }
    }

}
