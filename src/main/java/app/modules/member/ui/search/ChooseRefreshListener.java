package app.modules.member.ui.search;

import com.suke.member.ui.search.MemberSearchChooseActivity;

import e.o.a.b.a.i_2;

/**
 * Pull down searches again, the end of the list loads the next page.
 */
public class ChooseRefreshListener implements i_2.OnRefreshLoadMoreListener {

    public final MemberSearchChooseActivity activity;

    public ChooseRefreshListener(MemberSearchChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(i_2 layout) {
        MemberSearchChooseActivity.reloadData(activity);
    }

    @Override
    public void onLoadMore(i_2 layout) {
        MemberSearchChooseActivity.loadMore(activity);
    }
}
