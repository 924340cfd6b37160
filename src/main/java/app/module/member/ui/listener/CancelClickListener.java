/*
 * Forwards a click to VipBatchEditActivity.onCancelClick. DebouncingOnClickListener ignores a
 * further click that arrives before the first has been handled, so the cancel action runs once per
 * tap.
 */
package app.module.member.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.edit.VipBatchEditActivity;
import com.suke.member.ui.edit.VipBatchEditActivity_ViewBinding;

/**
 * Click on the view VipBatchEditActivity_ViewBinding wires to onCancelClick.
 */
public class CancelClickListener extends DebouncingOnClickListener {

    public final VipBatchEditActivity target;

    public CancelClickListener(VipBatchEditActivity_ViewBinding binding, VipBatchEditActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed on unchanged.
        target.onCancelClick(v);
    }
}
