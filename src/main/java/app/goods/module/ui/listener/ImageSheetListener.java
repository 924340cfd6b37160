/*
 * Handles a choice in the colour image sheet by calling the matching action on
 * CreateGoodsActivity.
 */
package app.goods.module.ui.listener;

import com.suke.product.ui.create.CreateGoodsActivity;

import app.common.dialog.ActionSheetDialog;

/**
 * The colour image sheet: 0 拍照, 1 相册导入, 2 移除.
 */
public class ImageSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final CreateGoodsActivity activity;

    public ImageSheetListener(CreateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Any position other than 0, 1 or 2 does nothing.
        if (position == 0) {
            activity.requestPermissions();
        } else if (position == 1) {
            activity.requestFilePermissions();
        } else if (position == 2) {
            activity.removeSelectedImage();
        }
    }
}
