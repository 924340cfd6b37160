package app.main.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.BarCodeGoodsResult;

public abstract class ScanPresenter extends BasePresenter<ScanView> {

    /** The goods, colours and size a bar code names. */
    public abstract void queryGoods(String code);

    /** The cart line of the scanned colour with one more piece of the scanned size (one less for a return). */
    public abstract void addToCart(BarCodeGoodsResult result, boolean returned);
}
