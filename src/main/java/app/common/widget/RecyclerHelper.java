package app.common.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;

import java.util.List;

/**
 * A paged list: pulling the refresh layout asks for page 1, reaching the end asks for the next
 * page (the page listener runs first to move the page on). setData shows a page: the first after
 * reset() replaces the rows, later ones are appended; a short page ends the paging.
 */
public class RecyclerHelper {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnPageNumberChangedListener {
        void onPageNumberChanged();
    }

    public int pageSize = 20;
    public final RecyclerView recyclerView;
    public final JSwipeRefreshLayout refreshLayout;
    public final BaseQuickAdapter adapter;
    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public OnPageNumberChangedListener pageListener;
    /** The next setData is page 1. */
    public boolean firstPage = true;

    public RecyclerHelper(Activity activity, RecyclerView recyclerView, JSwipeRefreshLayout refreshLayout,
                          BaseQuickAdapter adapter) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnPullRefreshListener(() -> {
            reset();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            if (pageListener != null) {
                pageListener.onPageNumberChanged();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        });
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void addOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    public void addRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void addLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void addOnPageNumberChangedListener(OnPageNumberChangedListener listener) {
        pageListener = listener;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @SuppressWarnings("unchecked")
    public void setData(List list) {
        refreshLayout.setRefreshing(false);
        if (firstPage) {
            firstPage = false;
            adapter.setNewData(list);
            adapter.setEnableLoadMore(true);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (list == null || list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** The next page shown is page 1 again. */
    public void reset() {
        firstPage = true;
    }

    /** Shows the refresh indicator and asks for page 1. */
    public void loadPage() {
        refreshLayout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void refresh() {
        reset();
        loadPage();
    }

    /** A page could not be loaded: indicators stop, the end of the list may ask again. */
    public void loadFailed() {
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    public void stopLoadMore() {
        adapter.loadMoreComplete();
    }
}
