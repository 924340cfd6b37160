/*
 * Stores the member returned by the add-member request in the shared holder and then tells the
 * listener. On error only the message reaches the listener, and the holder keeps its earlier
 * value.
 */
package internal.feature.member.mvp.model;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.MemberEntry;

import internal.feature.member.ui.add.SaveSuccessListener;

/**
 * Answer of MemberApi.addVip.
 */
public class ApiResultCallback extends ResultCallback<MemberEntry> {

    public final SaveResultHolder holder;
    public final SaveSuccessListener listener;

    public ApiResultCallback(SaveResultHolder holder, SaveSuccessListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(MemberEntry member) {
        // The holder is set before onSaved, so the listener can already read it there.
        holder.member = member;
        listener.onSaved(member);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
