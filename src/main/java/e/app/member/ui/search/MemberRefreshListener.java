package e.app.member.ui.search;

import com.suke.member.ui.search.MemberSelectListActivity;

import e.o.a.b.a.i_2;

/**
 * Pull down searches again, the end of the list loads the next page.
 */
public class MemberRefreshListener implements i_2.OnRefreshLoadMoreListener {

    public final MemberSelectListActivity activity;

    public MemberRefreshListener(MemberSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(i_2 layout) {
        MemberSelectListActivity.reloadData(activity);
    }

    @Override
    public void onLoadMore(i_2 layout) {
        MemberSelectListActivity.loadNextPage(activity);
    }
}
