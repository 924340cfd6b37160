package app.goods.module.ui.listener;

import com.common.DSActivity;
import com.suke.product.ui.create.CreateGoodsActivity;

import app.base.picker.ChooserUtils;

/**
 * With the camera and storage permissions granted, takes a photo for the selected colour.
 */
public class PermissionCallback implements DSActivity.PermissionCallback {

    public final CreateGoodsActivity activity;

    public PermissionCallback(CreateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        ChooserUtils.openCamera(activity, 12);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.showToast("没有权限：" + permission);
    }
}
