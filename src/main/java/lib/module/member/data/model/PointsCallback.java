/*
 * Handles the response for a member's points records. On success it stores the list in the shared
 * PointsModel and then hands it to the screen's listener; on failure it passes only the message
 * on.
 */
package lib.module.member.data.model;

import app.framework.http.ResultCallback;
import app.member.model.details.PointsModel;

import com.suke.entry.vip.VipPointsEntry;

import java.util.List;

import lib.module.member.ui.listener.PointsLoadListener;

/**
 * Answer of MemberApi.getPointsList.
 */
public class PointsCallback extends ResultCallback<List<VipPointsEntry>> {

    public final PointsModel model;
    public final PointsLoadListener listener;

    public PointsCallback(PointsModel model, PointsLoadListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<VipPointsEntry> list) {
        // The list is stored before the listener runs, so the model already holds it when the list
        // helper receives the data.
        model.list = list;
        listener.onSuccess(list);
    }

    @Override
    public void onError(int code, String message) {
        // On failure model.list keeps its previous contents.
        listener.onFailed(message);
    }
}
