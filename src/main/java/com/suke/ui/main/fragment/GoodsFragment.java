/*
 * Shows goods classifications as tabs over a swipeable pager. initView styles the tab strip and
 * then takes the classify list cached by AppDataManager. If that list is empty or absent, it asks
 * AppDataManager to fetch it and passes a GoodsClassifyLoadCallback that holds this fragment.
 * loadClassifies builds the pager from a list, whether cached or delivered later, and links the
 * tab strip to it.
 */
package com.suke.ui.main.fragment;

import android.view.View;

import butterknife.BindView;

import com.common.DSFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.suke.R;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.GoodsProperties;
import com.suke.ui.goods.GoodsFragmentPagerAdapter;

import com.jzw.mvp.core.presenter.BasePresenter;
import e.p.c.AppDataManager;
import com.app.ui.main.listener.GoodsClassifyLoadCallback;
import core.common.util.helper.AppUtils;

import java.util.List;

/**
 * 宝贝
 */
public class GoodsFragment extends DSFragment {

    @BindView(R.id.goods_tab)
    public QMUITabSegment tabSegment;
    @BindView(R.id.goods_pager)
    public QMUIViewPager viewPager;


    /**
     * Returns null, so this fragment runs without a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View v) {

        tabSegment.setHasIndicator(true);
        // The indicator is turned on, and false is passed for its position before the text colours
        // and size are set.
        tabSegment.setIndicatorPosition(false);

        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.gray_font));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.tomato_xml));
        tabSegment.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.font_size1));
        tabSegment.setIndicatorWidthAdjustContent(true);


        GoodsAllProperties allProperties = AppDataManager.getInstance().getGoodsAllProperties();
        // A null container and a null or empty list both fall through to the request branch below.
        List<GoodsProperties> properties = allProperties != null ? allProperties.getClassifyVos() : null;
        if (!AppUtils.isEmpty(properties)) {
            loadClassifies(properties);
        } else {
            AppDataManager.getInstance().requestClassifies(new GoodsClassifyLoadCallback(this));
        }

    }

    /**
     * Returns early on a null or empty list, which leaves the pager without an adapter and the tab
     * strip without tabs.
     */
    public final void loadClassifies(List<GoodsProperties> properties){
        if(AppUtils.isEmpty(properties)) {
            return;
        }

        GoodsFragmentPagerAdapter pagerAdapter =new GoodsFragmentPagerAdapter(getChildFragmentManager(), properties);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when the user switches between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so that the tab strip finds the adapter already in place when it
        // builds its tabs.
        tabSegment.setupWithViewPager(viewPager);
    }

}
