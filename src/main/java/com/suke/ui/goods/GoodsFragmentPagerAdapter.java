/*
 * Feeds a view pager with one GoodsListFragment per goods category, with an extra "全部" entry
 * inserted at the front. The constructor builds the list once, and getCount, getPageTitle and
 * getItem all index into that same list, so page 0 is the inserted entry and page n is the
 * caller's entry n-1.
 */
package com.suke.ui.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.suke.entry.properties.GoodsProperties;

import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public List<GoodsProperties> goodsList;

    public GoodsFragmentPagerAdapter(FragmentManager fm, List<GoodsProperties> goodsList) {
        super(fm);
        // A copy, so the caller's own list (the cached categories) does not get the extra entry.
        this.goodsList = AppUtils.isEmpty(goodsList) ? new ArrayList<>() : new ArrayList<>(goodsList);
        // The inserted entry has id "-1", and GoodsListFragment passes that id to its presenter as
        // the category of this page.
        GoodsProperties goods = new GoodsProperties();
        goods.setId("-1");
        goods.setTypeId("-1");
        goods.setName("全部");
        goods.setValue("全部");
        goods.setCode("");
        this.goodsList.add(0, goods);
    }

    @Override
    public Fragment getItem(int position) {
        // After construction the list holds at least the inserted entry, so the null branch is
        // reached only if the public list is emptied later.
        return AppUtils.isEmpty(goodsList) ? null : GoodsListFragment.newInstance(goodsList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int size = goodsList.size();
        // The modulo keeps any position inside the list; e.g. with 3 entries, position 4 maps to
        // page 1.
        int page = position % size;
        return goodsList.get(page).getValue();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

}
