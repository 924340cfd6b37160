/*
 * Forwards a click on its view to GroupSmsActivity.chooseMember with that view. The debouncing
 * base class drops clicks that follow too quickly, and the binding argument is not kept.
 */
package e.app.member.ui.sms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.sms.GroupSmsActivity;
import com.suke.member.ui.sms.GroupSmsActivity_ViewBinding;

/**
 * Click on the view GroupSmsActivity_ViewBinding wires to chooseMember.
 */
public class ChooseMemberClickListener extends DebouncingOnClickListener {

    public final GroupSmsActivity target;

    public ChooseMemberClickListener(GroupSmsActivity_ViewBinding binding, GroupSmsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.chooseMember(v);
    }
}
