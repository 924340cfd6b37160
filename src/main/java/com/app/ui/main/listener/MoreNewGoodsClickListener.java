/*
 * Butter Knife click relay for MoreFragment's new-goods item. The debouncing base class filters
 * rapid repeat taps, then doClick calls onLlNewGoodsClicked without the view. The binding argument
 * is not stored.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.MoreFragment;
import com.suke.ui.main.fragment.MoreFragment_ViewBinding;

/**
 * The new-goods item of MoreFragment.
 */
public class MoreNewGoodsClickListener extends DebouncingOnClickListener {

    public final MoreFragment target;

    public MoreNewGoodsClickListener(MoreFragment_ViewBinding binding, MoreFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLlNewGoodsClicked();
    }
}
