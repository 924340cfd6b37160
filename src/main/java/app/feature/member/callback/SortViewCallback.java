/*
 * Applies a sort chosen in MemberSortPopupView to MemberListFragment and reloads its list with
 * that sort.
 */
package app.feature.member.callback;

import app.modules.member.constant.MemberSearchType;

import com.suke.member.ui.MemberListFragment;
import com.suke.member.ui.widget.MemberSortPopupView;

/**
 * A sort picked in the popup: applied and the list reloaded.
 */
public class SortViewCallback implements MemberSortPopupView.SortCallback {

    public final MemberListFragment fragment;

    public SortViewCallback(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortSelected(MemberSearchType searchType) {
        fragment.sortPopup.c();
        // The new type is stored before onSortTypeChanged and requestReload run, so both see it.
        MemberListFragment.setSortType(fragment, searchType);
        MemberListFragment.onSortTypeChanged(fragment);
        MemberListFragment.requestReload(fragment);
    }

    /**
     * A dismissal without a choice keeps the current sort and list.
     */
    @Override
    public void onDismiss() {
    }
}
