/*
 * Receives the outcome of the fragment's permission request. On a grant it opens the photo album
 * under the fragment's avatar request code; on a denial it shows a toast that names the refused
 * permission.
 */
package internal.feature.member.ui.add;

import app.base.picker.ChooserUtils;

import com.common.DSFragment;
import com.suke.member.ui.add.AddHandFragment;

/**
 * With the permissions granted, opens the album for the avatar.
 */
public class GalleryPermissionListener implements DSFragment.PermissionCallback {

    public final AddHandFragment fragment;

    public GalleryPermissionListener(AddHandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsGranted() {
        // The request code is the one the camera path uses, so a camera shot and a gallery pick
        // both come back under one code.
        ChooserUtils.openAlbum(fragment, 1, AddHandFragment.CAMERA_WITH_DATA_VIP);
    }

    @Override
    public void onPermissionDenied(String permission) {
        fragment.showToast("未获得权限：" + permission);
    }
}
