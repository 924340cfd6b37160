package app.module.product.view.listener;

import com.common.DSFragment;
import com.suke.product.ui.news.ProductStockFragment;

import app.base.picker.ChooserUtils;

/**
 * With the camera and storage permissions granted, picks one image from the album for the selected colour row.
 */
public class PickAlbumPermissionCallback implements DSFragment.PermissionCallback {

    public final ProductStockFragment fragment;

    public PickAlbumPermissionCallback(ProductStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsGranted() {
        ChooserUtils.openAlbum(fragment, 1, 11);
    }

    @Override
    public void onPermissionDenied(String permission) {
        fragment.showToast("没有权限：" + permission);
    }
}
