/*
 * Completes a batch update of the members selected in VipBatchEditActivity; both outcomes dismiss
 * the dialog and show a toast.
 */
package app.module.member.ui.listener;

import com.suke.member.ui.edit.VipBatchEditActivity;

/**
 * The chosen members deleted: the selection is cleared and the list reloads.
 */
public class UpdateMembersCallback {

    public final VipBatchEditActivity activity;

    public UpdateMembersCallback(VipBatchEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Order matters: the selection is cleared before refreshSelectAllState, so the select-all
     * control reads an empty selection; memberChanged is set before the list reloads.
     */
    public void onSuccess() {
        activity.dismissDialog();
        activity.showToast("删除成功");
        VipBatchEditActivity.getAdapter(activity).clearSelection();
        VipBatchEditActivity.setMemberChanged(activity, true);
        VipBatchEditActivity.refreshSelectAllState(activity);
        VipBatchEditActivity.reloadData(activity);
    }

    /**
     * On failure the selection and the list stay as they were.
     */
    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
