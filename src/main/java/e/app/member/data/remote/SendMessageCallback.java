/*
 * Passes on the answer to a send. The quota left is written to the shared RequestCallback holder,
 * replacing whatever an earlier request stored there, and is then given to the listener. Errors
 * forward only the message.
 */
package e.app.member.data.remote;

import app.framework.http.ResultCallback;

import e.app.member.ui.sms.SendMessageListener;

/**
 * Answer of an SmsApi request.
 */
public class SendMessageCallback extends ResultCallback<Integer> {

    public final RequestCallback holder;
    public final SendMessageListener listener;

    public SendMessageCallback(RequestCallback holder, SendMessageListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Integer data) {
        holder.result = data;
        listener.onSuccess(data);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
