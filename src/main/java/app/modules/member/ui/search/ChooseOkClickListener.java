/*
 * Debounced click handler that forwards to MemberSearchChooseActivity.onChooseOkClick.
 * DebouncingOnClickListener suppresses rapid repeat taps, so a double tap runs the action once;
 * the binding argument is not stored.
 */
package app.modules.member.ui.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.search.MemberSearchChooseActivity;
import com.suke.member.ui.search.MemberSearchChooseActivity_ViewBinding;

/**
 * Click on the view MemberSearchChooseActivity_ViewBinding wires to onChooseOkClick.
 */
public class ChooseOkClickListener extends DebouncingOnClickListener {

    public final MemberSearchChooseActivity target;

    public ChooseOkClickListener(MemberSearchChooseActivity_ViewBinding binding, MemberSearchChooseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onChooseOkClick();
    }
}
