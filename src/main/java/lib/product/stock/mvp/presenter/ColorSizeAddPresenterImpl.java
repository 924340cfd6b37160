/*
 * Sends the colour/size rows to GoodsModel for saving, after showing the loading dialog on the
 * attached view; the answer arrives through a ColorSizeSaveCallback.
 */
package lib.product.stock.mvp.presenter;

import com.suke.entry.stock.GoodsSizeStock;

import java.util.List;

import app.store.product.mvp.model.GoodsModel;
import lib.product.stock.mvp.contract.ColorSizeAddPresenter;

public class ColorSizeAddPresenterImpl extends ColorSizeAddPresenter {

    public GoodsModel model = new GoodsModel();

    @Override
    public void addStocks(List<GoodsSizeStock> stocks) {
        // With no view attached nothing is sent, so a save never starts for a screen that cannot
        // show its result.
        if (getView() != null) {
            getView().showLoadingDialog();
            model.addSizeStocks(stocks, new ColorSizeSaveCallback(this));
        }
    }
}
