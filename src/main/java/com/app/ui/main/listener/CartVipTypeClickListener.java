/*
 * Butter Knife click relay for CartFragment's right-hand selector. Taps that the debouncing base
 * class lets through reach doClick, which passes the clicked view on to switchVipType. Only the
 * fragment is kept, not the binding.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.CartFragment;
import com.suke.ui.main.fragment.CartFragment_ViewBinding;

/**
 * The right-hand selector (member, supplier, store) of CartFragment.
 */
public class CartVipTypeClickListener extends DebouncingOnClickListener {

    public final CartFragment target;

    public CartVipTypeClickListener(CartFragment_ViewBinding binding, CartFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.switchVipType(v);
    }
}
