/*
 * Receives the outcome of saving a member level for MemberLevelNewActivity; both outcomes first
 * dismiss the progress dialog.
 */
package app.member.view.details;

import android.app.Activity;

import com.suke.entry.vip.MemberLevel;
import com.suke.member.ui.details.MemberLevelNewActivity;

/**
 * A saved level closes the screen with RESULT_OK.
 */
public class UpdateLevelListener {

    public final MemberLevelNewActivity activity;

    public UpdateLevelListener(MemberLevelNewActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(MemberLevel data) {
        activity.dismissDialog();
        activity.showToast("修改成功");
        // RESULT_OK is set before finish so the screen that started this one learns that a level
        // was saved.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * On failure the screen stays open and only the message is shown.
     */
    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
