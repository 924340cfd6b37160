/*
 * Supplier list picker that loads page 1 as soon as it opens and filters by a phone number typed
 * into the search box. Text changes take effect after a 400 ms delay; resetAndSearch then restarts
 * paging, and requestSuppliers asks the presenter for keyword and pageNum, while loadMoreList asks
 * for the next page. The presenter replies through onSuppliersLoaded or showError, which use
 * isLoadMore to choose between replacing rows and appending them. A tapped row is returned to the
 * caller as the "data" extra with RESULT_OK.
 */
package com.suke.ui.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.suke.R;
import com.suke.adapter.SupplierListAdapter;
import com.suke.entry.SupplierEntry;

import core.common.util.helper.AppUtils;

import e.o.a.b.a.i_2;
import base.app.mvp.contract.SearchSupplierPresenter;
import base.app.mvp.contract.SearchSupplierView;
import base.app.mvp.presenter.SupplierListPresenter;
import base.app.ui.supplier.SupplierListRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/supplier/list")
public class SupplierListActivity extends DSActivity<SearchSupplierView, SearchSupplierPresenter> implements SearchSupplierView {

    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.refresh_list)
    public i_2 refreshLayout;
    @BindView(R.id.recycler_list)
    public RecyclerView recyclerView;
    @BindView(R.id.search_view)
    public ScreenSearchView searchView;

    public SupplierListAdapter adapter;
    public int pageNum = 1;
    public String keyword = "";
    public boolean isLoadMore = false;

    @Override
    public SearchSupplierPresenter createPresenter() {
        return new SupplierListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();

        //titlebar
        titlebar.setBackViewOnClickListener(v -> {
            onBackPressed();
        });

        //search view
        searchView.setHintText("输入手机号码");
        searchView.setRightImageVisible(false);
        searchView.setRightTextVisible(false);
        searchView.setOnSearchTextChangedListener(keyword -> {
            this.keyword = keyword;
            // Each change posts its own delayed runnable, and that runnable re-reads the search
            // box, so each run searches the text present 400 ms later rather than the keyword
            // captured at the change.
            searchView.postDelayed(() -> {
                this.keyword = searchView.getSearchText();
                resetAndSearch();
            }, 400);
        });

        //adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SupplierListAdapter(new ArrayList<>(), false);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        recyclerView.setAdapter(adapter);
        // The adapter's own load-more is off, so next pages are requested only through
        // loadMoreList.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SupplierEntry entry = (SupplierEntry) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", entry);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });

        //refresh layout
        refreshLayout.a(new SupplierListRefreshListener(this));

        //search first
        resetAndSearch();

    }

    public static void reloadList(SupplierListActivity act) {
        act.resetAndSearch();
    }

    /**
     * Restarts paging by setting pageNum to 1 and isLoadMore to false, then calls f(true) on the
     * refresh layout before the request.
     */
    public final void resetAndSearch() {
        isLoadMore = false;
        pageNum = 1;
        refreshLayout.f(true);
        requestSuppliers();
    }

    /**
     * Advances pageNum before requesting, for example to page 2 after the first page; showError
     * undoes this step on failure.
     */
    public static void loadMoreList(SupplierListActivity act) {
        act.isLoadMore = true;
        act.pageNum++;
        act.requestSuppliers();
    }

    public final void requestSuppliers() {
        presenter.loadSuppliers(keyword, pageNum);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        if (isLoadMore) {
            // Steps back the page that failed, so the next loadMoreList requests the same page
            // again.
            pageNum--;
            refreshLayout.d(false);
        } else {
            refreshLayout.a(false);
        }
        showToast(msg);
    }

    @Override
    public void onSuppliersLoaded(List<SupplierEntry> suppliers) {
        refreshLayout.a(true);
        refreshLayout.d(true);
        // On load-more, a non-empty page is appended and an empty one calls b(); any other result
        // replaces the whole list.
        if (isLoadMore) {
            if (AppUtils.isEmpty(suppliers)) {
                if (refreshLayout != null) {
                    refreshLayout.b();
                }
            } else {
                adapter.addData(suppliers);
            }
        } else {
            adapter.setNewData(suppliers);
        }
    }
}
