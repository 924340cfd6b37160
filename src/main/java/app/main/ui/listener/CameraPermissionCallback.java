/*
 * Answers the goods camera-input fragment's camera permission request: a grant calls k and then l
 * on the fragment's scanner view, and a denial shows a warning.
 */
package app.main.ui.listener;

import com.common.DSFragment;
import com.suke.ui.scan.GoodsCameraInputFragment;

/** Camera allowed: scanning starts; refused: a warning. */
public class CameraPermissionCallback implements DSFragment.PermissionCallback {

    public final GoodsCameraInputFragment fragment;

    public CameraPermissionCallback(GoodsCameraInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsGranted() {
        // With no scanner view, a grant does nothing.
        if (fragment.mZBarView != null) {
            fragment.mZBarView.k();
            fragment.mZBarView.l();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        fragment.showWarning("请开启相机权限后再扫描");
    }
}
