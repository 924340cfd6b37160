package app.module.member.ui.listener;

import com.suke.member.ui.edit.VipBatchEditActivity;

import e.o.a.b.a.i_2;

/**
 * Pull down reloads the batch list, the end of it loads the next page.
 */
public class RefreshListener implements i_2.OnRefreshLoadMoreListener {

    public final VipBatchEditActivity activity;

    public RefreshListener(VipBatchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(i_2 layout) {
        VipBatchEditActivity.reloadData(activity);
    }

    @Override
    public void onLoadMore(i_2 layout) {
        VipBatchEditActivity.loadMore(activity);
    }
}
