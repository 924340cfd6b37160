package app.common.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;

import java.util.List;

/**
 * A paged list: pull to refresh, load more at the end, item clicks. After reset() the next page
 * replaces the rows, later pages are appended; an empty page ends loading more.
 */
public class RecyclerHelper {

    public final BaseQuickAdapter adapter;
    public final JSwipeRefreshLayout refreshLayout;
    public boolean firstPage = true;

    public RecyclerHelper(Activity activity, RecyclerView recyclerView, JSwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);
    }

    public void addRefreshListener(JSwipeRefreshLayout.OnPullRefreshListener listener) {
        refreshLayout.setOnPullRefreshListener(listener);
    }

    public void addLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener) {
        adapter.setOnLoadMoreListener(listener);
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void reset() {
        firstPage = true;
    }

    @SuppressWarnings("unchecked")
    public void onDataLoaded(List data) {
        refreshLayout.stopRefreshing();
        if (firstPage) {
            firstPage = false;
            adapter.setNewData(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        if (data == null || data.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Stops the spinner; the load-more row asks again only after the next refresh. */
    public void onLoadFailed() {
        refreshLayout.stopRefreshing();
        adapter.loadMoreEnd();
    }
}
