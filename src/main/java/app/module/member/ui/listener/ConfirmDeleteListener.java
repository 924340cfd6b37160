package app.module.member.ui.listener;

import app.common.dialog.ConfirmDialog;

import com.suke.member.ui.edit.VipBatchEditActivity;

import java.util.List;

/**
 * Confirmed batch deletion of the ticked members (with select-all: of all but these ids).
 */
public class ConfirmDeleteListener implements ConfirmDialog.OnConfirmListener {

    public final VipBatchEditActivity activity;
    public final List<String> ids;

    public ConfirmDeleteListener(VipBatchEditActivity activity, List<String> ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onConfirm() {
        VipBatchEditActivity.batchUpdateMembers(activity, ids);
    }
}
