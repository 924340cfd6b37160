/*
 * Hosts a goods-scanning screen with two pages, one for a scanner gun and one for camera input,
 * each backed by a fragment. A view pager holds the fragments and a tab segment is linked to it.
 * Tapping the back icon and pressing the system back button both finish the activity.
 */
package com.suke.ui.scan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.BasePagerAdapter;
import com.common.DSActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.suke.R;

import com.jzw.mvp.core.presenter.BasePresenter;

public class ScanningGoodsActivity extends DSActivity {
    @BindView(R.id.ivBack)
    public ImageView ivBack;

    @BindView(R.id.view_pager)
    public QMUIViewPager viewPager;

    @BindView(R.id.tabSegment)
    public QMUITabSegment tabSegment;

    /**
     * The fragments and tabTitles are paired by index: index 0 is GoodsScanFragment with the first
     * title, and index 1 is GoodsCameraInputFragment with the second. If you reorder one array,
     * reorder the other to match.
     */
    public Fragment[] fragments = new Fragment[]{
            new GoodsScanFragment(),
            new GoodsCameraInputFragment()};

    public String[] tabTitles = new String[]{"扫码枪", "摄像头"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanning_goods;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTabs();
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    public void setupTabs() {
        // This styles the tab segment before it is linked to the pager, so the settings are in
        // place when the tabs are shown.
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.f1));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.defColorBlue));
        tabSegment.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.sp_16));
        tabSegment.setIndicatorWidthAdjustContent(true);

        // The adapter is attached before setupWithViewPager, so the pager already has both pages
        // and their titles when the segment is linked.
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabSegment.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
