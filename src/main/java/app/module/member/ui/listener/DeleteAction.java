package app.module.member.ui.listener;

import com.suke.member.ui.edit.VipBatchEditActivity;

/**
 * One member deleted from the batch list: the list reloads, and closing it refreshes the others.
 */
public class DeleteAction {

    public final VipBatchEditActivity activity;
    public final String memberId;

    public DeleteAction(VipBatchEditActivity activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    public void onSuccess() {
        activity.showToast("删除成功");
        VipBatchEditActivity.getAdapter(activity).removeSelection(memberId);
        VipBatchEditActivity.setMemberChanged(activity, true);
        VipBatchEditActivity.reloadData(activity);
    }

    public void onFailed(String message) {
        activity.showToast(message);
    }
}
