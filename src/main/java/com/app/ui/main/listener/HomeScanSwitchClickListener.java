/*
 * Butter Knife click relay for HomeSearchFragment's scan-page switch. Taps passed by the
 * debouncing base class call switchScanPage, which takes no argument, so the clicked view is not
 * forwarded.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.HomeSearchFragment;
import com.suke.ui.main.fragment.HomeSearchFragment_ViewBinding;

/**
 * The scan-page switch of HomeSearchFragment.
 */
public class HomeScanSwitchClickListener extends DebouncingOnClickListener {

    public final HomeSearchFragment target;

    public HomeScanSwitchClickListener(HomeSearchFragment_ViewBinding binding, HomeSearchFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.switchScanPage();
    }
}
