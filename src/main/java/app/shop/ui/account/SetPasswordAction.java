package app.shop.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.suke.ui.account.PasswordSetActivity;

/**
 * The outcome of PasswordSetActivity's request: the new password goes back to the login screen,
 * which logs in again.
 */
public class SetPasswordAction {

    public final PasswordSetActivity activity;
    public final String newPwd;

    public SetPasswordAction(PasswordSetActivity activity, String newPwd) {
        this.activity = activity;
        this.newPwd = newPwd;
    }

    public void onSuccess() {
        activity.dismissDialog();
        Intent data = new Intent();
        data.putExtra("password", newPwd);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
