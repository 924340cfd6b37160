/*
 * Passes a loaded list of points records to the activity's list helper, or marks the load as
 * failed and shows the message.
 */
package lib.module.member.ui.listener;

import com.suke.entry.vip.VipPointsEntry;
import com.suke.member.ui.details.VipPointsActivity;

import java.util.List;

/**
 * A page of points changes into the list.
 */
public class PointsLoadListener {

    public final VipPointsActivity activity;

    public PointsLoadListener(VipPointsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(List<VipPointsEntry> list) {
        VipPointsActivity.getListHelper(activity).setData(list);
    }

    public void onFailed(String message) {
        // loadFailed comes before the toast so that the list helper's state changes even when the
        // toast does nothing visible.
        VipPointsActivity.getListHelper(activity).loadFailed();
        activity.showToast(message);
    }
}
