/*
 * Butter Knife click relay for MoreFragment's version row. The debouncing base class filters rapid
 * repeat taps, then doClick calls onVersionClick without passing the view. The binding is not
 * kept.
 */
package com.app.ui.main.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.MoreFragment;
import com.suke.ui.main.fragment.MoreFragment_ViewBinding;

/**
 * The version row of MoreFragment.
 */
public class MoreVersionClickListener extends DebouncingOnClickListener {

    public final MoreFragment target;

    public MoreVersionClickListener(MoreFragment_ViewBinding binding, MoreFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onVersionClick();
    }
}
