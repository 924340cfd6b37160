/*
 * Maps a tapped sheet row to a GoodsStockSetActivity action: the first asks for file access, the
 * second for scan access, and the third clears the selected row's image. Any other index does
 * nothing.
 */
package app.module.product.ui.create;

import com.suke.product.ui.create.GoodsStockSetActivity;

import app.common.dialog.ActionSheetDialog;

/**
 * The colour image sheet: 0 拍照, 1 相册导入, 2 移除.
 */
public class ColorMenuCallback implements ActionSheetDialog.OnSheetItemClickListener {

    public final GoodsStockSetActivity activity;

    public ColorMenuCallback(GoodsStockSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            activity.requestFileAccess();
        } else if (position == 1) {
            activity.requestScanAccess();
        } else if (position == 2) {
            activity.clearItemImage();
        }
    }
}
