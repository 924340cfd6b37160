/*
 * Forwards the result of MemberLevelApi.addLevel to AddLevelListener, which closes the new-level
 * screen on success. An error reaches the listener as its message alone; the numeric code stops
 * here.
 */
package app.member.model.details;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.MemberLevel;

import app.member.view.details.AddLevelListener;

/**
 * Answer of MemberLevelApi.addLevel.
 */
public class AddLevelCallback extends ResultCallback<MemberLevel> {

    public final MemberLevelModel model;
    public final AddLevelListener listener;

    public AddLevelCallback(MemberLevelModel model, AddLevelListener listener) {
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
