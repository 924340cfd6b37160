/*
 * Supplies the five main-screen tab fragments to a pager, all created once with the adapter and
 * returned by index.
 */
package com.suke.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.suke.ui.main.fragment.BillFragment;
import com.suke.ui.main.fragment.CartFragment;
import com.suke.ui.main.fragment.GoodsFragment;
import com.suke.ui.main.fragment.HomeSearchFragment;
import com.suke.ui.main.fragment.MoreFragment;

public class MyTabAdapter extends FragmentStatePagerAdapter {


    public Fragment[] fragments = {
            new HomeSearchFragment(),
            new CartFragment(),
            new GoodsFragment(),
            new BillFragment(),
            new MoreFragment(),
    };

    public MyTabAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on every call; position must be 0 to 4.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only logs the closed position; super is not called, so the base class's removal of the
        // fragment does not run.
        System.out.println("关闭页面："+position);
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
