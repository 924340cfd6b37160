package app.goods.module.ui.listener;

import com.common.DSActivity;
import com.suke.product.ui.create.CreateGoodsActivity;

import app.base.picker.ChooserUtils;

/**
 * With the camera and storage permissions granted, picks one image from the album for the selected colour.
 */
public class FilePermissionCallback implements DSActivity.PermissionCallback {

    public final CreateGoodsActivity activity;

    public FilePermissionCallback(CreateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        ChooserUtils.openAlbum(activity, 1, 12);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.showToast("没有权限：" + permission);
    }
}
