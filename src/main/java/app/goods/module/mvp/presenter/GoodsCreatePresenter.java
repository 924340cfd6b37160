package app.goods.module.mvp.presenter;

import app.goods.module.mvp.contract.GoodsPresenterBase;
import app.store.product.mvp.model.GoodsModel;

/**
 * CreateGoodsActivity saves through model; the answer comes back through SaveCallback.
 */
public class GoodsCreatePresenter extends GoodsPresenterBase {

    public GoodsModel model = new GoodsModel();
}
