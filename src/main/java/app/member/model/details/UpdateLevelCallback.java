/*
 * Forwards the result of MemberLevelApi.updateLevel to UpdateLevelListener: a success passes on
 * the updated level, and a failure passes on only the message, with the server's error code
 * dropped.
 */
package app.member.model.details;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.MemberLevel;

import app.member.view.details.UpdateLevelListener;

/**
 * Answer of MemberLevelApi.updateLevel.
 */
public class UpdateLevelCallback extends ResultCallback<MemberLevel> {

    public final MemberLevelModel model;
    public final UpdateLevelListener listener;

    public UpdateLevelCallback(MemberLevelModel model, UpdateLevelListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(MemberLevel data) {
        listener.onSuccess(data);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
