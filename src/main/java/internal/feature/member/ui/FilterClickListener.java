/*
 * Passes each click that Butter Knife's DebouncingOnClickListener lets through to
 * MemberListFragment.filterViewClick; the clicked view is not passed on. The base class handles
 * one click at a time.
 */
package internal.feature.member.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.MemberListFragment;
import com.suke.member.ui.MemberListFragment_ViewBinding;

/**
 * Click on the view MemberListFragment_ViewBinding wires to filterViewClick.
 */
public class FilterClickListener extends DebouncingOnClickListener {

    public final MemberListFragment target;

    public FilterClickListener(MemberListFragment_ViewBinding binding, MemberListFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.filterViewClick();
    }
}
