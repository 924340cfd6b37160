/*
 * Runs when the user confirms deleting a deposit record. It looks up the entry at the remembered
 * list position, records that position on the activity, and asks the member API to delete the
 * entry by its id. The server's Boolean answer goes to the activity's onDeleteResult; a failure
 * shows its message and leaves the list as it was.
 */
package app.module.member.ui.listener;

import app.common.dialog.ConfirmDialog;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.member.api.MemberApi;

import com.suke.entry.vip.DepositHistoryEntry;
import com.suke.member.ui.details.DepositHistoryActivity;

/**
 * Confirmed deletion of a deposit record: the server takes the amount off the balance.
 */
public class DeleteHistoryListener implements ConfirmDialog.OnConfirmListener {

    public final DepositHistoryActivity activity;
    public final int position;

    public DeleteHistoryListener(DepositHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The entry is read when the user confirms, not when the dialog opened, so position must
        // still point at the same row.
        DepositHistoryEntry entry = DepositHistoryActivity.getAdapter(activity).getItem(position);
        // Set before the request is sent, so the position is already in place when onDeleteResult
        // runs.
        DepositHistoryActivity.setDeletePosition(activity, position);
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(MemberApi.class).deleteDeposit(entry.getId()),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deleted) {
                        activity.onDeleteResult(deleted);
                    }

                    @Override
                    public void onError(int code, String message) {
                        activity.showMessage(message);
                    }
                });
    }
}
