package app.module.product.view.listener;

import com.common.DSFragment;
import com.suke.product.ui.news.ProductStockFragment;

import app.base.picker.ChooserUtils;

/**
 * With the camera and storage permissions granted, takes a photo for the selected colour row.
 */
public class TakePhotoPermissionCallback implements DSFragment.PermissionCallback {

    public final ProductStockFragment fragment;

    public TakePhotoPermissionCallback(ProductStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsGranted() {
        ChooserUtils.openCamera(fragment, 11);
    }

    @Override
    public void onPermissionDenied(String permission) {
        fragment.showToast("没有权限：" + permission);
    }
}
