/*
 * Runs the barcode check for one stock row and reports back to the view, using the row position
 * and barcode captured from the call. On success the view gets the server's GoodsBarcode together
 * with the fixed already-exists message. On error it gets null with the server's message, so the
 * view works out from the result which text applies.
 */
package app.module.product.mvp.presenter;

import com.suke.entry.GoodsBarcode;

import app.framework.http.ResultCallback;
import app.module.product.mvp.contract.StockSetPresenter;
import app.module.product.mvp.contract.StockSetView;
import app.module.product.mvp.model.BarcodeCheckModel;

public class StockSetPresenterImpl extends StockSetPresenter {

    public BarcodeCheckModel model = new BarcodeCheckModel();

    @Override
    public void checkBarcode(String goodsCode, String colorId, String sizeId, String barcode, int position) {
        model.checkBarcode(goodsCode, colorId, sizeId, barcode, new ResultCallback<GoodsBarcode>() {
            @Override
            public void onSuccess(GoodsBarcode result) {
                // The view may be detached by the time the answer arrives; in that case nothing is
                // reported.
                StockSetView view = getView();
                if (view != null) {
                    // Called on both paths, before the result, so the loading tip closes whatever
                    // the outcome.
                    view.onScanStarted();
                    view.showBarcodeItem(result, position, barcode, BarcodeCheckModel.EXISTS_MESSAGE);
                }
            }

            @Override
            public void onError(int code, String message) {
                StockSetView view = getView();
                if (view != null) {
                    view.onScanStarted();
                    view.showBarcodeItem(null, position, barcode, message);
                }
            }
        });
    }
}
