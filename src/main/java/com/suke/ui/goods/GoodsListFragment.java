/*
 * Shows one category's goods in a four-column grid with pull-to-refresh and paged load-more. Pages
 * are fetched through GoodsListPresenter and arrive back through the GoodsListView callbacks. The
 * category comes in as a serialized argument from newInstance and is read in initView. The
 * listeners and the callbacks share pageNum and loadingMore, which lets a reply decide whether to
 * append or replace. Tapping a goods item posts it on the event bus along with a tab switch. When
 * the view is destroyed, the adapter and category are dropped.
 */
package com.suke.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.DSFragment;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;
import com.suke.adapter.GoodsListAdapter;
import com.suke.entry.GoodsEntry;
import com.suke.entry.properties.GoodsProperties;
import com.suke.widget.RecycleGridDivider;

import core.common.util.helper.AppUtils;
import core.app.mvp.contract.GoodsListView;
import core.app.mvp.presenter.GoodsListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsListFragment extends DSFragment<GoodsListView, GoodsListPresenter> implements GoodsListView {

    @BindView(R.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public GoodsListAdapter adapter;
    public GoodsProperties classify;
    /**
     * Page of the last request: pull-refresh sets it to 1, load-more increments it before
     * requesting, and a failed load-more steps it back.
     */
    public int pageNum = 1;
    /**
     * True while the last request was a load-more; showGoodsList and showGoodsListError read it to
     * choose between appending and replacing.
     */
    public boolean loadingMore = false;

    @Override
    public void initView(View view) {

        // If the argument is missing, classify stays null and both listeners below send no
        // request.
        classify = (GoodsProperties) getArguments().getSerializable("classify");

        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleGridDivider(AppUtils.dp2px(getActivity(), 2.0F)));
        adapter = new GoodsListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            if(null!=classify){
                loadingMore = true;
                // Incremented before the call so the next page is asked for; e.g. after page 1 has
                // loaded, this requests page 2.
                pageNum += 1;
                presenter.getGoodsList(classify.getId(), pageNum);
            }
        }, recyclerView);
        refreshLayout.setOnPullRefreshListener(()->{
            if(null!=classify){
                pageNum = 1;
                loadingMore = false;
                presenter.getGoodsList(classify.getId(), pageNum);
            }
        });
        adapter.setOnItemClickListener((baseAdapter, view1, position)->{
            // 选择增添
            EventBus.getDefault().post(adapter.getItem(position), "select_edit_goods");
            // The goods entry and the value 0 are posted under the string tags "select_edit_goods"
            // and "switch_tab"; subscribers must use the same tags to receive them.
            EventBus.getDefault().post(0, "switch_tab");
        });
        refreshLayout.a();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showGoodsListError(String msg) {
        if (null != refreshLayout) refreshLayout.setRefreshing(false);
        // Only a failed load-more rolls the page back, so the next attempt retries the same page;
        // e.g. a failed request for page 3 resets pageNum to 2, and the retry asks for 3 again.
        if (loadingMore && null != adapter) {
            pageNum -= 1;
            adapter.loadMoreFail();
        }
        showToast(msg);
    }

    @Override
    public void showGoodsList(List<GoodsEntry> goodsList) {
        if (null != refreshLayout) refreshLayout.setRefreshing(false);
        if (null == adapter) return;
        // On load-more the page is appended; an empty page still completes the load and then marks
        // the end, so no further load-more is offered.
        if(loadingMore){
            adapter.addData(goodsList);
            adapter.loadMoreComplete();
            if(AppUtils.isEmpty(goodsList)){
                adapter.loadMoreEnd();
            }
        }else{
            // A refresh replaces all rows and re-enables load-more, undoing any earlier end
            // marker.
            adapter.setEnableLoadMore(true);
            adapter.setNewData(goodsList);
        }
    }

    public static GoodsListFragment newInstance(GoodsProperties classify){
        Bundle bundle = new Bundle();
        bundle.putSerializable("classify", classify);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Drops the adapter and category, so a presenter reply arriving later returns early in
     * showGoodsList; refreshLayout stays set until onDestroy.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        if (null != recyclerView) {
            recyclerView = null;
        }
        adapter = null;
        classify = null;
    }

    @Override
    public void onDestroyView() {
        release();
        // Clears the inherited view, visibility and data flags before the superclass tears the
        // view down.
        viewCreated = false;
        userVisible = false;
        dataLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != refreshLayout) refreshLayout = null;
    }

}
