/*
 * Result of adding a member level: a success closes the new-level screen, and a failure keeps the
 * screen open with the message shown.
 */
package app.member.view.details;

import android.app.Activity;

import com.suke.entry.vip.MemberLevel;
import com.suke.member.ui.details.MemberLevelNewActivity;

/**
 * A new level closes the screen with RESULT_OK.
 */
public class AddLevelListener {

    public final MemberLevelNewActivity activity;

    public AddLevelListener(MemberLevelNewActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(MemberLevel data) {
        activity.dismissDialog();
        activity.showToast("添加成功");
        // RESULT_OK is set before finish, so the screen that opened this one gets it in
        // onActivityResult.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * The screen stays open, so the user can correct the input and try again.
     */
    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
