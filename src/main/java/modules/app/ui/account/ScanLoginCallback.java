package modules.app.ui.account;

import com.suke.entry.DeviceInfo;
import com.suke.ui.account.ScanLoginActivity;

/**
 * ScanLoginActivity's side of a QR bind: the token goes on every request and the main screen opens.
 */
public class ScanLoginCallback {

    public final ScanLoginActivity activity;

    public ScanLoginCallback(ScanLoginActivity activity) {
        this.activity = activity;
    }

    public void onBound(DeviceInfo deviceInfo) {
        activity.dismissDialog();
        ScanLoginActivity.requestWithToken(activity, deviceInfo.getToken());
        ScanLoginActivity.clearLoginAndEnterMain(activity);
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
