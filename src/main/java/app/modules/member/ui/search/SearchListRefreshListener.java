package app.modules.member.ui.search;

import com.suke.member.ui.search.MemberSearchListActivity;

import e.o.a.b.a.i_2;

/**
 * Pull down searches again, the end of the list loads the next page.
 */
public class SearchListRefreshListener implements i_2.OnRefreshLoadMoreListener {

    public final MemberSearchListActivity activity;

    public SearchListRefreshListener(MemberSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(i_2 layout) {
        MemberSearchListActivity.reloadData(activity);
    }

    @Override
    public void onLoadMore(i_2 layout) {
        MemberSearchListActivity.loadMore(activity);
    }
}
