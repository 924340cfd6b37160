/*
 * Butter Knife click relay for the discount button in HomeSearchFragment's goods editor. After the
 * debouncing base class filters repeat taps, doClick passes the view to
 * showModifyDiscountBottomSheet. The binding argument is dropped.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.HomeSearchFragment;
import com.suke.ui.main.fragment.HomeSearchFragment_ViewBinding;

/**
 * The discount button of HomeSearchFragment's goods editor.
 */
public class HomeDiscountClickListener extends DebouncingOnClickListener {

    public final HomeSearchFragment target;

    public HomeDiscountClickListener(HomeSearchFragment_ViewBinding binding, HomeSearchFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.showModifyDiscountBottomSheet(v);
    }
}
