/*
 * Routes the answer of the rule-templates request. On success the list is kept in the shared
 * DetailsHolder and then handed to the listener. On error only the message goes on.
 */
package e.app.member.data.remote;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.SmsRuleListDetailsEntry;

import java.util.List;

import e.app.member.ui.sms.DetailsLoadListener;

/**
 * Answer of an SmsApi request.
 */
public class DetailsCallback extends ResultCallback<List<SmsRuleListDetailsEntry>> {

    public final DetailsHolder holder;
    public final DetailsLoadListener listener;

    public DetailsCallback(DetailsHolder holder, DetailsLoadListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<SmsRuleListDetailsEntry> data) {
        // The holder is set before the listener runs, so anything the listener triggers reads the
        // new list.
        holder.list = data;
        listener.onSuccess(data);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
