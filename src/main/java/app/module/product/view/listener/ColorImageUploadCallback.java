/*
 * Handles the image upload answer for ProductStockFragment. On success the dialog closes and the
 * URL becomes the image of the fragment's selected row. On error the message is shown.
 */
package app.module.product.view.listener;

import com.suke.product.ui.news.ProductStockFragment;

import app.framework.http.ResultCallback;

/**
 * The uploaded image becomes the image of the selected colour row.
 */
public class ColorImageUploadCallback extends ResultCallback<String> {

    public final ProductStockFragment fragment;

    public ColorImageUploadCallback(ProductStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url) {
        fragment.dismissDialog();
        // The selected row is read when the upload answers, not when it started. A negative index
        // means none is selected, and the URL is then discarded.
        int index = ProductStockFragment.getSelectedIndex(fragment);
        if (index >= 0) {
            ProductStockFragment.getAdapter(fragment).getData().get(index).setImages(url);
            // Only the changed row is rebound.
            ProductStockFragment.getAdapter(fragment).notifyItemChanged(index);
        }
    }

    @Override
    public void onError(int code, String message) {
        fragment.showError(message);
    }
}
