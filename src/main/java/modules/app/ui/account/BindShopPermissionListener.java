/*
 * Handles the outcome of the camera permission request for binding a shop.
 */
package modules.app.ui.account;

import com.common.DSActivity;
import com.suke.ui.account.ScanLoginActivity;
import com.suke.ui.scan.ScanActivity;

/**
 * With the camera allowed, ScanLoginActivity opens the scanner for the shop's QR code.
 */
public class BindShopPermissionListener implements DSActivity.PermissionCallback {

    public final ScanLoginActivity activity;

    public BindShopPermissionListener(ScanLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        // The scanner is opened under the activity's scanRequestCode, so the scan result returns
        // to ScanLoginActivity under that code.
        activity.navigateTo(ScanActivity.class, ScanLoginActivity.scanRequestCode);
    }

    @Override
    public void onPermissionDenied(String permission) {
        // A denial only shows a toast; the scanner does not open.
        activity.showToast("请允许使用相机");
    }
}
