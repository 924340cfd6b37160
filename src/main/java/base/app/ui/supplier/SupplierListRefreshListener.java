/*
 * Relays pull-down to SupplierListActivity.reloadList and load-more to loadMoreList, both static
 * and both given the activity stored at construction. The i_2 argument is not read.
 */
package base.app.ui.supplier;

import com.suke.ui.supplier.SupplierListActivity;

import e.o.a.b.a.i_2;

/**
 * Pull-down and load-more of SupplierListActivity's list.
 */
public class SupplierListRefreshListener implements i_2.OnRefreshLoadMoreListener {

    public final SupplierListActivity activity;

    public SupplierListRefreshListener(SupplierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(i_2 layout) {
        SupplierListActivity.reloadList(activity);
    }

    @Override
    public void onLoadMore(i_2 layout) {
        SupplierListActivity.loadMoreList(activity);
    }
}
