package app.module.product.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class StockSetPresenter extends BasePresenter<StockSetView> {

    /** Asks whether another colour/size already carries barcode; the answer goes to the view. */
    public abstract void checkBarcode(String goodsCode, String colorId, String sizeId, String barcode, int position);
}
