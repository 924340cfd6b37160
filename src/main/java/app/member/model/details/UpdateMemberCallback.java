/*
 * Forwards the result of MemberApi.updateMember to UpdateMemberListener: a success passes on the
 * stored member, and a failure passes on only the message, with the server's error code dropped.
 */
package app.member.model.details;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.MemberEntry;

import app.member.view.details.UpdateMemberListener;

/**
 * Answer of MemberApi.updateMember.
 */
public class UpdateMemberCallback extends ResultCallback<MemberEntry> {

    public final MemberDetailsModel model;
    public final UpdateMemberListener listener;

    public UpdateMemberCallback(MemberDetailsModel model, UpdateMemberListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(MemberEntry data) {
        listener.onSuccess(data);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
