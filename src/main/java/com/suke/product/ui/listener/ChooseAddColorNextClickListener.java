/*
 * A debounced click handler that passes a tap on the next button to
 * ChooseAddColorActivity.onNextClick, together with the tapped view.
 */
package com.suke.product.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.product.ui.add.ChooseAddColorActivity;
import com.suke.product.ui.add.ChooseAddColorActivity_ViewBinding;

/**
 * Click on the next button of ChooseAddColorActivity.
 */
public class ChooseAddColorNextClickListener extends DebouncingOnClickListener {

    public final ChooseAddColorActivity target;

    public ChooseAddColorNextClickListener(ChooseAddColorActivity_ViewBinding binding, ChooseAddColorActivity target) {
        this.target = target;
    }

    /**
     * DebouncingOnClickListener drops a click that arrives before the previous one has been posted
     * through, so a quick double tap reaches onNextClick once.
     */
    @Override
    public void doClick(View v) {
        target.onNextClick(v);
    }
}
