/*
 * Permission callback of the member editor: when the permissions are granted it opens the camera
 * through ChooserUtils with 101, the same 101 the album callback passes; a denial toasts the
 * permission name.
 */
package app.member.view.details;

import app.base.picker.ChooserUtils;

import com.common.DSActivity;
import com.suke.member.ui.details.ModifyVipDetailsActivity;

/**
 * With the permissions granted, opens the camera for the avatar.
 */
public class CameraPermissionCallback implements DSActivity.PermissionCallback {

    public final ModifyVipDetailsActivity activity;

    public CameraPermissionCallback(ModifyVipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        ChooserUtils.openCamera(activity, 101);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.showToast("未获得权限：" + permission);
    }
}
