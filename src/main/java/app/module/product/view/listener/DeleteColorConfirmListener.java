/*
 * Keeps the row position captured when the confirm dialog was built, and removes that adapter row
 * once the user confirms.
 */
package app.module.product.view.listener;

import com.suke.product.ui.news.ProductStockFragment;

import app.common.dialog.ConfirmDialog;

/**
 * Confirmed: the colour row goes.
 */
public class DeleteColorConfirmListener implements ConfirmDialog.OnConfirmListener {

    public final ProductStockFragment fragment;
    /**
     * Index into the adapter's data as it stood when the dialog was opened.
     */
    public final int position;

    public DeleteColorConfirmListener(ProductStockFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        ProductStockFragment.getAdapter(fragment).remove(position);
    }
}
