package app.module.member.ui.listener;

import app.common.dialog.ConfirmDialog;

import com.suke.member.ui.edit.VipBatchEditActivity;

/**
 * Batch deletion called off: the selection stays as it is.
 */
public class CancelListener implements ConfirmDialog.OnConfirmListener {

    public final VipBatchEditActivity activity;

    public CancelListener(VipBatchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        VipBatchEditActivity.refreshSelectAllState(activity);
    }
}
