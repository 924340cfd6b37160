/*
 * Empty implementations of all three ViewPager page-change callbacks, so that subclasses override
 * only the ones they need.
 */
package com.common;

import android.support.v4.view.ViewPager;

public abstract class PagerChangerListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
