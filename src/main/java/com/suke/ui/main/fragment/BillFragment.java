/*
 * Shows the bill screen: two child pages, orders and flow, in a ViewPager tied to a
 * QMUITabSegment. currentTab is updated from outside through the static setCurrentTab. The
 * more-button popup reads it when an option is tapped, to choose which EventBus tag receives the
 * option's index. The more button starts hidden. Its popup is built on the first click and reused
 * after that.
 */
package com.suke.ui.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.suke.R;
import com.suke.ui.bill.FlowFragment;
import com.suke.ui.bill.OrderFragment;

import core.app.ui.main.fragment.BillPageChangeListener;
import core.app.ui.main.fragment.BillTabSelectListener;
import com.jzw.mvp.core.presenter.BasePresenter;
import core.ui.kit.util.DensityUtil;
import core.ui.kit.widget.popup.ListPopup;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BillFragment extends DSFragment {
    @BindView(R.id.tab_segment)
    public QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.iv_more)
    public ImageView ivMore;

    /**
     * 0 means the order tab; any other value is treated as the flow tab by the popup. The default
     * 0 matches the page initView opens.
     */
    public int currentTab;
    public ListPopup popupMenu;

    /**
     * Created once per BillFragment. Index 0 (orders) and index 1 (flow) line up with tabTitles.
     */
    public Fragment[] fragments = {new OrderFragment(), new FlowFragment()};

    public String[] tabTitles = new String[]{"单据", "流水"};
    /**
     * An option's position in this list is the payload posted on selection: 0 for "全部打印", 1 for
     * "批量操作".
     */
    public List<String> batchOptions = Arrays.asList("全部打印", "批量操作");

    // 供页签监听器更新当前页签
    public static int setCurrentTab(BillFragment fragment, int currentTab) {
        // Returns the value it stored, so a caller can use it inline.
        fragment.currentTab = currentTab;
        return currentTab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.iv_more)
    public void onClickMore(View view) {
        // The popup and its item listener are built only once. The listener reads currentTab when
        // tapped, not when built, so one popup serves both tabs.
        if (popupMenu == null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_activated_1, batchOptions);

            popupMenu = new ListPopup(getContext(), 1, adapter);

            popupMenu.create(DensityUtil.dp2px(getContext(), 100),
                    DensityUtil.dp2px(getContext(), 200), (parent1, view1, position, id) -> {
                        // Example: on the flow tab (currentTab 1), tapping "批量操作" posts 1 with tag
                        // "on_bill_flow_change".
                        if (currentTab == 0) {
                            EventBus.getDefault().post(position, "on_bill_order_change");
                        } else {
                            EventBus.getDefault().post(position, "on_bill_flow_change");
                        }
                        popupMenu.dismiss();
                    });
            popupMenu.setOffsetY(DensityUtil.dp2px(getContext(), -20));
        }
        popupMenu.show(ivMore);
    }

    @Override
    public void initView(View view) {
        // The more button is hidden here, so its popup can open only once the button is made
        // visible again.
        ivMore.setVisibility(View.GONE);
        FragmentsAdapter adapter = new FragmentsAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // false skips the scroll animation. Page 0 matches the default currentTab of 0.
        viewPager.setCurrentItem(0, false);
        // Tabs are added in the same order as fragments, so tab i and page i refer to the same
        // content.
        for (int i = 0; i < tabTitles.length; i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(tabTitles[i]);
            tabSegment.addTab(tab);
        }

        int padding = DensityUtil.dp2px(getContext(), 16);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(padding);
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setPadding(padding, 0, padding, 0);
        // Both listeners receive this fragment, and setCurrentTab is the static hook for updating
        // currentTab from outside.
        tabSegment.addOnTabSelectedListener(new BillTabSelectListener(this));
        viewPager.addOnPageChangeListener(new BillPageChangeListener(this));
    }

    /**
     * Serves a fixed array: getCount is its length (2 here), and getItem returns the same instance
     * on every call instead of making a new one.
     */
    class FragmentsAdapter extends FragmentPagerAdapter {
        public Fragment[] fragments;

        public FragmentsAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }

}
