/*
 * Feeds the rule-list answer into the list helper of SelectSmsRuleListActivity. On success it sets
 * the list; on error it marks the load failed and then shows the message as a toast.
 */
package e.app.member.ui.sms;

import com.suke.entry.vip.SmsRuleListEntry;
import com.suke.member.ui.sms.SelectSmsRuleListActivity;

import java.util.List;

/**
 * The answered list into the screen's list.
 */
public class RulesLoadListener {

    public final SelectSmsRuleListActivity activity;

    public RulesLoadListener(SelectSmsRuleListActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(List<SmsRuleListEntry> list) {
        SelectSmsRuleListActivity.getListHelper(activity).setData(list);
    }

    public void onFailed(String message) {
        SelectSmsRuleListActivity.getListHelper(activity).loadFailed();
        activity.showToast(message);
    }
}
