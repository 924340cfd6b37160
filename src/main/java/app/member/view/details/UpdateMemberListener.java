/*
 * Receives the outcome of saving a member's details for ModifyVipDetailsActivity; both outcomes
 * first dismiss the progress dialog.
 */
package app.member.view.details;

import android.app.Activity;

import com.suke.entry.vip.MemberEntry;
import com.suke.member.ui.details.ModifyVipDetailsActivity;

/**
 * A saved member closes the screen with RESULT_OK.
 */
public class UpdateMemberListener {

    public final ModifyVipDetailsActivity activity;

    public UpdateMemberListener(ModifyVipDetailsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(MemberEntry data) {
        activity.dismissDialog();
        activity.showToast("修改成功");
        // RESULT_OK is set before finish so the calling screen learns the member was saved.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * On failure only the message is shown and the screen stays open.
     */
    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
