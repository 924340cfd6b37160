/*
 * Butter Knife click relay for the price button in HomeSearchFragment's goods editor. After the
 * debouncing base class filters repeat taps, doClick passes the view to
 * showModifyPriceBottomSheet. The binding argument is dropped.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.HomeSearchFragment;
import com.suke.ui.main.fragment.HomeSearchFragment_ViewBinding;

/**
 * The price button of HomeSearchFragment's goods editor.
 */
public class HomePriceClickListener extends DebouncingOnClickListener {

    public final HomeSearchFragment target;

    public HomePriceClickListener(HomeSearchFragment_ViewBinding binding, HomeSearchFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.showModifyPriceBottomSheet(v);
    }
}
