/*
 * Hands a tap on the deposit screen's confirm button to the activity's static commit handler.
 */
package lib.module.member.ui.listener;

import android.view.View;

import com.suke.member.ui.details.VipDepositActivity;

/**
 * The deposit screen's 确认充值 button.
 */
public class CommitClickListener implements View.OnClickListener {

    public final VipDepositActivity activity;

    public CommitClickListener(VipDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VipDepositActivity.onCommitClick(activity);
    }
}
