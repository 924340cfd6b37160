package ext.app.ui.home.listener;

import com.suke.ui.main.fragment.HomeSearchFragment;

import e.o.a.b.a.i_2;

/**
 * Pull: the search again from page 1; end of the list: the next page.
 */
public class SearchRefreshListener implements i_2.OnRefreshLoadMoreListener {

    public final HomeSearchFragment fragment;

    public SearchRefreshListener(HomeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(i_2 layout) {
        HomeSearchFragment.refreshGoodsList(fragment);
    }

    @Override
    public void onLoadMore(i_2 layout) {
        HomeSearchFragment.loadMoreGoods(fragment);
    }
}
