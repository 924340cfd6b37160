/*
 * Passes on the answer to the rule-list request. The list goes into the shared RulesHolder first
 * and then to the listener, so the holder already matches when the listener acts.
 */
package e.app.member.data.remote;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.SmsRuleListEntry;

import java.util.List;

import e.app.member.ui.sms.RulesLoadListener;

/**
 * Answer of an SmsApi request.
 */
public class RulesCallback extends ResultCallback<List<SmsRuleListEntry>> {

    public final RulesHolder holder;
    public final RulesLoadListener listener;

    public RulesCallback(RulesHolder holder, RulesLoadListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<SmsRuleListEntry> data) {
        holder.list = data;
        listener.onSuccess(data);
    }

    @Override
    public void onError(int code, String message) {
        // The error code is dropped, and the held list keeps its last value.
        listener.onFailed(message);
    }
}
