/*
 * Reacts to the send answer on GroupSmsActivity. Success updates the quota when the server gave
 * one, shows a toast and closes the screen. Failure dismisses the dialog and shows the message,
 * leaving the screen open for another try.
 */
package e.app.member.ui.sms;

import com.suke.member.ui.sms.GroupSmsActivity;

/**
 * The texts went out: the quota left is shown and the screen closes.
 */
public class SendMessageListener {

    public final GroupSmsActivity activity;

    public SendMessageListener(GroupSmsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Integer remaining) {
        activity.dismissDialog();
        // With a null answer the old quota stays in place.
        if (remaining != null) {
            activity.remainingSmsCount = remaining;
            GroupSmsActivity.getMsgCountView(activity).setText(String.valueOf(remaining));
        }
        activity.showToast("发送成功");
        activity.finish();
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
