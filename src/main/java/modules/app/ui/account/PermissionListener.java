package modules.app.ui.account;

import com.common.DSActivity;
import com.suke.ui.account.PrivacyPolicyActivity;

/**
 * The outcome of the permissions asked on agreeing: login opens either way (each screen asks again
 * for what it needs).
 */
public class PermissionListener implements DSActivity.PermissionCallback {

    public final PrivacyPolicyActivity activity;

    public PermissionListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        PrivacyPolicyActivity.startLogin(activity);
    }

    @Override
    public void onPermissionDenied(String permission) {
        PrivacyPolicyActivity.startLogin(activity);
    }
}
