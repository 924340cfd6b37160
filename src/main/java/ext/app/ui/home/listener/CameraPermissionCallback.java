/*
 * Reacts to the permission request made before taking a colour image: when the permissions are
 * granted it opens the camera for this fragment, and otherwise it shows a toast asking for them.
 */
package ext.app.ui.home.listener;

import com.common.DSFragment;
import com.suke.ui.main.fragment.HomeSearchFragment;

import app.base.picker.ChooserUtils;

/**
 * Permissions allowed: the colour image comes from the camera.
 */
public class CameraPermissionCallback implements DSFragment.PermissionCallback {

    public final HomeSearchFragment fragment;

    public CameraPermissionCallback(HomeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsGranted() {
        // The 100 here is the same value AlbumPermissionCallback passes to openAlbum.
        ChooserUtils.openCamera(fragment, 100);
    }

    @Override
    public void onPermissionDenied(String permission) {
        fragment.showToast("请允许相关权限");
    }
}
