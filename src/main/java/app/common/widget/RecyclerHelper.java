package app.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;

import java.util.List;

/**
 * A paged list under a pull-to-refresh layout. A pull (or JSwipeRefreshLayout.a()) asks the
 * refresh listener for the first page; reaching the end asks the page-number listener to advance
 * and then the load-more listener for the next page. After reset() every setData replaces the
 * rows (answers for page 1, however many arrive) until a load-more asks for page 2; later pages
 * are appended; an empty page ends paging.
 */
public class RecyclerHelper {

    public interface OnRefreshListener {
        void onRefreshData();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnPageNumberChangedListener {
        void onNumberChanged();
    }

    public RecyclerView recyclerView;
    public JSwipeRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public OnPageNumberChangedListener pageNumberChangedListener;
    public boolean firstPage = true;
    // from reset() to the next answer: a load-more then would ask from the rows being replaced
    public boolean awaitingFirst = false;

    public RecyclerHelper(Context context, RecyclerView recyclerView, JSwipeRefreshLayout refreshLayout,
                          BaseQuickAdapter adapter) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnPullRefreshListener(() -> {
            reset();
            if (refreshListener != null) {
                refreshListener.onRefreshData();
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void addOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void addRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void addLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        adapter.setOnLoadMoreListener(() -> {
            if (awaitingFirst) {
                return; // the new rows ask for more once shown
            }
            firstPage = false;
            if (pageNumberChangedListener != null) {
                pageNumberChangedListener.onNumberChanged();
            }
            loadMoreListener.onLoadMore();
        });
    }

    public void addOnPageNumberChangedListener(OnPageNumberChangedListener listener) {
        pageNumberChangedListener = listener;
    }

    public void setEmptyView(View emptyView) {
        adapter.setEmptyView(emptyView);
    }

    /** The set-up is done by the constructor and the add* calls. */
    public RecyclerHelper build() {
        return this;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public Object getItem(int position) {
        return position < 0 || position >= adapter.getData().size() ? null : adapter.getItem(position);
    }

    /** Page 1 is asked for again: its answers replace the rows. */
    public void reset() {
        firstPage = true;
        awaitingFirst = true;
    }

    /** Shows the spinner and asks the refresh listener for page 1. */
    public void loadPage() {
        refreshLayout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefreshData();
        }
    }

    /** Starts over: the next page replaces the rows and page 1 is asked for. */
    public void refresh() {
        reset();
        loadPage();
    }

    @SuppressWarnings("unchecked")
    public void setData(List list) {
        refreshLayout.setRefreshing(false);
        awaitingFirst = false;
        if (firstPage) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (list == null || list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void loadFailed() {
        refreshLayout.setRefreshing(false);
        awaitingFirst = false;
        adapter.loadMoreComplete();
    }

    public void stopLoadMore() {
        adapter.loadMoreComplete();
    }
}
