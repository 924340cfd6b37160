/*
 * Handles the image upload answer for GoodsStockSetActivity. On success the dialog closes and the
 * URL is written to the row at the activity's selectedPosition. On error the message is shown.
 */
package app.module.product.ui.create;

import com.suke.product.ui.create.GoodsStockSetActivity;

import app.framework.http.ResultCallback;

/**
 * The uploaded image becomes the image of the selected colour row.
 */
public class FileUploadCallback extends ResultCallback<String> {

    public final GoodsStockSetActivity activity;

    public FileUploadCallback(GoodsStockSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.dismissDialog();
        int position = activity.selectedPosition;
        // A negative selectedPosition means no row is selected; the URL is then dropped, though
        // the dialog has already closed.
        if (position >= 0) {
            activity.adapter.getData().get(position).setImages(url);
            // Only that row is rebound, so the new image shows without redrawing the whole list.
            activity.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.showError(message);
    }
}
