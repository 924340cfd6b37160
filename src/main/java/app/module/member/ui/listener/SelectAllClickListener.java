/*
 * Forwards a click to VipBatchEditActivity.onSelectAllClick. As a DebouncingOnClickListener it
 * ignores a click that arrives before the last one has been handled, so a double tap cannot toggle
 * twice.
 */
package app.module.member.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.edit.VipBatchEditActivity;
import com.suke.member.ui.edit.VipBatchEditActivity_ViewBinding;

/**
 * Click on the view VipBatchEditActivity_ViewBinding wires to onSelectAllClick.
 */
public class SelectAllClickListener extends DebouncingOnClickListener {

    public final VipBatchEditActivity target;

    public SelectAllClickListener(VipBatchEditActivity_ViewBinding binding, VipBatchEditActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is not handed on; onSelectAllClick takes no argument.
        target.onSelectAllClick();
    }
}
