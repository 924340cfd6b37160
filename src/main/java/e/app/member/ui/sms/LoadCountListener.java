/*
 * Shows the remaining SMS quota on GroupSmsActivity. On both outcomes the activity's dialog is
 * dismissed first.
 */
package e.app.member.ui.sms;

import com.suke.member.ui.sms.GroupSmsActivity;

/**
 * The company's remaining SMS quota.
 */
public class LoadCountListener {

    public final GroupSmsActivity activity;

    public LoadCountListener(GroupSmsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Integer count) {
        activity.dismissDialog();
        // A null count is stored and shown as 0.
        activity.remainingSmsCount = count == null ? 0 : count;
        GroupSmsActivity.getMsgCountView(activity).setText(String.valueOf(activity.remainingSmsCount));
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
