package lib.module.member.ui.listener;

import android.app.Activity;

import com.suke.member.ui.details.VipDepositActivity;

/**
 * A stored deposit closes the screen with RESULT_OK, so the details reload the balance.
 */
public class DepositCommitListener {

    public final VipDepositActivity activity;

    public DepositCommitListener(VipDepositActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        activity.dismissDialog();
        activity.showToast("充值成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
