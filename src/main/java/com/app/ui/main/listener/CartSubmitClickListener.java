/*
 * Butter Knife click relay for CartFragment's submit button. The debouncing base class filters
 * rapid repeat taps before doClick hands the clicked view to submitOrder. The binding argument is
 * ignored.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.CartFragment;
import com.suke.ui.main.fragment.CartFragment_ViewBinding;

/**
 * The submit button of CartFragment.
 */
public class CartSubmitClickListener extends DebouncingOnClickListener {

    public final CartFragment target;

    public CartSubmitClickListener(CartFragment_ViewBinding binding, CartFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.submitOrder(v);
    }
}
