/*
 * Reacts to the permission request made before picking a colour image: when the permissions are
 * granted it opens the album picker for this fragment, and otherwise it shows a toast asking for
 * them.
 */
package ext.app.ui.home.listener;

import com.common.DSFragment;
import com.suke.ui.main.fragment.HomeSearchFragment;

import app.base.picker.ChooserUtils;

/**
 * Permissions allowed: the colour image comes from the album.
 */
public class AlbumPermissionCallback implements DSFragment.PermissionCallback {

    public final HomeSearchFragment fragment;

    public AlbumPermissionCallback(HomeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsGranted() {
        // The 100 here is the same value CameraPermissionCallback passes to openCamera.
        ChooserUtils.openAlbum(fragment, 1, 100);
    }

    @Override
    public void onPermissionDenied(String permission) {
        fragment.showToast("请允许相关权限");
    }
}
