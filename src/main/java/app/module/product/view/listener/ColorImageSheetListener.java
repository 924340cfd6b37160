/*
 * Routes a tap in the colour image sheet to ProductStockFragment's static helpers, which take the
 * fragment as their argument. Indexes outside 0 to 2 are ignored.
 */
package app.module.product.view.listener;

import com.suke.product.ui.news.ProductStockFragment;

import app.common.dialog.ActionSheetDialog;

/**
 * The colour image sheet: 0 拍照, 1 相册导入, 2 移除.
 */
public class ColorImageSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final ProductStockFragment fragment;

    public ColorImageSheetListener(ProductStockFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position is the index of the tapped sheet row, counted from 0.
     */
    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            ProductStockFragment.startTakePhoto(fragment);
        } else if (position == 1) {
            ProductStockFragment.startPickFromAlbum(fragment);
        } else if (position == 2) {
            ProductStockFragment.removeSelectedImage(fragment);
        }
    }
}
