/*
 * Result of adjusting a member's points: a success closes the screen with RESULT_OK after a toast,
 * and a failure shows the message and keeps the screen open.
 */
package app.member.view.details;

import android.app.Activity;

import com.suke.entry.vip.VipPointsEntry;
import com.suke.member.ui.details.ModifyPointsActivity;

/**
 * Adjusted points close the screen with RESULT_OK.
 */
public class ModifyPointsListener {

    public final ModifyPointsActivity activity;

    public ModifyPointsListener(ModifyPointsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(VipPointsEntry data) {
        activity.dismissDialog();
        activity.showToast("修改成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * The screen stays open, so the adjustment can be retried.
     */
    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
