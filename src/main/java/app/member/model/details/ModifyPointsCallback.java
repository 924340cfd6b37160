/*
 * Forwards the result of MemberApi.modifyPoints to ModifyPointsListener, which closes the points
 * screen with RESULT_OK on success. An error reaches the listener only as its message, without the
 * code.
 */
package app.member.model.details;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.VipPointsEntry;

import app.member.view.details.ModifyPointsListener;

/**
 * Answer of MemberApi.modifyPoints.
 */
public class ModifyPointsCallback extends ResultCallback<VipPointsEntry> {

    public final PointsModel model;
    public final ModifyPointsListener listener;

    public ModifyPointsCallback(PointsModel model, ModifyPointsListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(VipPointsEntry data) {
        listener.onSuccess(data);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
