/*
 * Both outcomes close the progress dialog first. Success then runs the activity's static doLogout;
 * failure only toasts the message, so the user stays logged in.
 */
package app.main.ui.more;

import com.suke.ui.more.SalePersonSettingActivity;

/**
 * The outcome of unbinding this device: logged out on success.
 */
public class UnbindListener {

    public final SalePersonSettingActivity activity;

    public UnbindListener(SalePersonSettingActivity activity) {
        this.activity = activity;
    }

    public void onUnbound() {
        activity.dismissDialog();
        SalePersonSettingActivity.doLogout(activity);
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
