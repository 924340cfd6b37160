/*
 * Ends the member list's pending refresh or load-more, then hands the page or the error to
 * MemberSelectListActivity. Which of the two is pending is read from the activity when the answer
 * arrives.
 */
package e.app.member.ui.search;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.MemberConditionEntry;
import com.suke.member.ui.search.MemberSelectListActivity;

import e.o.a.b.a.i_2;

/**
 * A page of found members into the list; the refresh or load-more ends either way.
 */
public class MemberLoadCallback extends ResultCallback<MemberConditionEntry> {

    public final MemberSelectListActivity activity;

    public MemberLoadCallback(MemberSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MemberConditionEntry data) {
        // A null answer reaches onDataLoaded as a null list.
        finish(true);
        activity.onDataLoaded(data == null ? null : data.getList());
    }

    @Override
    public void onError(int code, String message) {
        // Only a failed load-more steps pageNum back by one; a failed refresh leaves it as it is.
        if (MemberSelectListActivity.isLoadingMore(activity)) {
            activity.pageNum--;
        }
        finish(false);
        activity.showToast(message);
    }

    private void finish(boolean success) {
        i_2 refreshLayout = MemberSelectListActivity.getRefreshLayout(activity);
        // Without a refresh layout there is nothing to end, so the call returns.
        if (refreshLayout == null) {
            return;
        }
        // A load-more is passed to d and a refresh to a, each with the success flag.
        if (MemberSelectListActivity.isLoadingMore(activity)) {
            refreshLayout.d(success);
        } else {
            refreshLayout.a(success);
        }
    }
}
