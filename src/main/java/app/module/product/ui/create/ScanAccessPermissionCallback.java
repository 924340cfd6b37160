package app.module.product.ui.create;

import com.common.DSActivity;
import com.suke.product.ui.create.GoodsStockSetActivity;

import app.base.picker.ChooserUtils;

/**
 * With the camera and storage permissions granted, picks one image from the album for the selected colour row.
 */
public class ScanAccessPermissionCallback implements DSActivity.PermissionCallback {

    public final GoodsStockSetActivity activity;

    public ScanAccessPermissionCallback(GoodsStockSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        ChooserUtils.openAlbum(activity, 1, 1000);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.showToast("没有权限：" + permission);
    }
}
