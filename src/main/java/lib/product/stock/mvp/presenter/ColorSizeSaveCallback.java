/*
 * Handles the response to saving colour/size rows. It looks up the presenter's current view at
 * answer time, hides loading, and passes either the saved list or the error message.
 */
package lib.product.stock.mvp.presenter;

import com.suke.entry.stock.GoodsSizeStock;

import java.util.List;

import app.framework.http.ResultCallback;
import lib.product.stock.mvp.contract.ColorSizeAddView;

/**
 * Answer of GoodsApi.addStocks, for the presenter's view while one is attached.
 */
public class ColorSizeSaveCallback extends ResultCallback<List<GoodsSizeStock>> {

    public final ColorSizeAddPresenterImpl presenter;

    public ColorSizeSaveCallback(ColorSizeAddPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<GoodsSizeStock> data) {
        // The view is read when the answer arrives, not when the request was sent. If the screen
        // detached in the meantime the answer is dropped, and hideLoading is not called either.
        ColorSizeAddView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.onSaveSuccess(data);
        }
    }

    @Override
    public void onError(int code, String message) {
        ColorSizeAddView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
            view.showMessage(message);
        }
    }
}
