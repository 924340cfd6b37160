/*
 * A debounced click handler that calls ChooseAddSizeActivity.onCheckAll when the check-all button
 * is tapped; the tapped view is not passed on.
 */
package com.suke.product.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.product.ui.add.ChooseAddSizeActivity;
import com.suke.product.ui.add.ChooseAddSizeActivity_ViewBinding;

/**
 * Click on the check-all button of ChooseAddSizeActivity.
 */
public class ChooseAddSizeCheckAllClickListener extends DebouncingOnClickListener {

    public final ChooseAddSizeActivity target;

    public ChooseAddSizeCheckAllClickListener(ChooseAddSizeActivity_ViewBinding binding, ChooseAddSizeActivity target) {
        this.target = target;
    }

    /**
     * Through DebouncingOnClickListener, a tap that arrives before the previous click has been
     * posted through is dropped.
     */
    @Override
    public void doClick(View v) {
        target.onCheckAll();
    }
}
