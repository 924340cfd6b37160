/*
 * Forwards a click to VipBatchEditActivity.onModifyMemberClick. The DebouncingOnClickListener base
 * ignores a click that arrives before the previous one has been handled, so one tap opens one
 * modify flow.
 */
package app.module.member.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.edit.VipBatchEditActivity;
import com.suke.member.ui.edit.VipBatchEditActivity_ViewBinding;

/**
 * Click on the view VipBatchEditActivity_ViewBinding wires to onModifyMemberClick.
 */
public class ModifyClickListener extends DebouncingOnClickListener {

    public final VipBatchEditActivity target;

    public ModifyClickListener(VipBatchEditActivity_ViewBinding binding, VipBatchEditActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed straight through.
        target.onModifyMemberClick(v);
    }
}
