/*
 * Butter Knife click relay for CartFragment's order-type selector. The debouncing base class
 * filters rapid repeat taps, then doClick passes the clicked view to switchOrderType. The binding
 * argument is not stored.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.CartFragment;
import com.suke.ui.main.fragment.CartFragment_ViewBinding;

/**
 * The order-type selector of CartFragment.
 */
public class CartOrderTypeClickListener extends DebouncingOnClickListener {

    public final CartFragment target;

    public CartOrderTypeClickListener(CartFragment_ViewBinding binding, CartFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.switchOrderType(v);
    }
}
