/*
 * Handles a sort chosen in the member sort popup. It calls c on the popup, then sets the sort
 * type, applies it and reloads the list, in that order, so the reload uses the new sort.
 */
package app.member.module.ui;

import app.modules.member.constant.MemberSearchType;

import com.suke.member.ui.ChooseMemberActivity;
import com.suke.member.ui.widget.MemberSortPopupView;

/**
 * A sort picked in the popup: applied and the list reloaded.
 */
public class MemberSortViewCallback implements MemberSortPopupView.SortCallback {

    public final ChooseMemberActivity activity;

    public MemberSortViewCallback(ChooseMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortSelected(MemberSearchType searchType) {
        activity.sortPopup.c();
        ChooseMemberActivity.setSortType(activity, searchType);
        ChooseMemberActivity.applySortTypeFor(activity);
        ChooseMemberActivity.refreshMembersFor(activity);
    }

    /**
     * Dismissing the popup without a choice leaves the sort and the list unchanged.
     */
    @Override
    public void onDismiss() {
    }
}
