/*
 * Receives the URL of an uploaded image and sets it on the colour at selectedColorPosition, both
 * in the list adapter and in stockData's colour and size rows.
 */
package app.goods.module.ui.listener;

import com.suke.entry.stock.GoodsColorStock;
import com.suke.product.ui.create.CreateGoodsActivity;

import app.framework.http.ResultCallback;

/**
 * The uploaded image becomes the selected colour's image.
 */
public class UploadCallback extends ResultCallback<String> {

    public final CreateGoodsActivity activity;

    public UploadCallback(CreateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.dismissDialog();
        int position = activity.selectedColorPosition;
        // A negative position means no colour is selected, and the URL is not stored anywhere.
        if (position >= 0) {
            GoodsColorStock item = activity.colorAdapter.getItem(position);
            item.setImages(url);
            activity.colorAdapter.notifyItemChanged(position);
            // The holder keeps its own colour list, so it is updated by colour id to match the
            // adapter.
            activity.stockData.setColorImage(item.getColorId(), url);
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.showError(message);
    }
}
