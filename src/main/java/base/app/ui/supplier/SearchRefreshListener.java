/*
 * Relays the two list gestures to SearchSupplierActivity's static reloadSearch and loadMoreSearch,
 * passing the activity kept from construction. The i_2 argument each callback receives is not
 * used.
 */
package base.app.ui.supplier;

import com.suke.ui.supplier.SearchSupplierActivity;

import e.o.a.b.a.i_2;

/**
 * Pull-down and load-more of SearchSupplierActivity's list.
 */
public class SearchRefreshListener implements i_2.OnRefreshLoadMoreListener {

    public final SearchSupplierActivity activity;

    public SearchRefreshListener(SearchSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(i_2 layout) {
        SearchSupplierActivity.reloadSearch(activity);
    }

    @Override
    public void onLoadMore(i_2 layout) {
        SearchSupplierActivity.loadMoreSearch(activity);
    }
}
