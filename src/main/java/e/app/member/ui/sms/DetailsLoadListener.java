/*
 * Feeds the rule-templates answer into the list helper of SelectSmsRuleDetailsActivity. On success
 * it sets the list; on error it sets a failed-load state and shows the message as a toast.
 */
package e.app.member.ui.sms;

import com.suke.entry.vip.SmsRuleListDetailsEntry;
import com.suke.member.ui.sms.SelectSmsRuleDetailsActivity;

import java.util.List;

/**
 * The answered list into the screen's list.
 */
public class DetailsLoadListener {

    public final SelectSmsRuleDetailsActivity activity;

    public DetailsLoadListener(SelectSmsRuleDetailsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(List<SmsRuleListDetailsEntry> list) {
        SelectSmsRuleDetailsActivity.getListHelper(activity).setData(list);
    }

    public void onFailed(String message) {
        // The helper is marked failed before the message is shown.
        SelectSmsRuleDetailsActivity.getListHelper(activity).loadFailed();
        activity.showToast(message);
    }
}
