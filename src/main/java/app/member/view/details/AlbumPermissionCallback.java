/*
 * Permission callback of the member editor: when the permissions are granted it opens the album
 * through ChooserUtils with 1 and 101, the 101 also used by the camera callback; a denial toasts
 * the permission name.
 */
package app.member.view.details;

import app.base.picker.ChooserUtils;

import com.common.DSActivity;
import com.suke.member.ui.details.ModifyVipDetailsActivity;

/**
 * With the permissions granted, opens the album for the avatar.
 */
public class AlbumPermissionCallback implements DSActivity.PermissionCallback {

    public final ModifyVipDetailsActivity activity;

    public AlbumPermissionCallback(ModifyVipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        ChooserUtils.openAlbum(activity, 1, 101);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.showToast("未获得权限：" + permission);
    }
}
