package app.store.product.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.properties.GoodsProperties;

public abstract class ISizeEditPresenter extends BasePresenter<ISizeEditView> {

    /** A new size named name in the size group. */
    public abstract void addSize(GoodsProperties group, String name);

    public abstract void updateSize(GoodsProperties size, String name, int position);

    public abstract void deleteSize(String id, int position);
}
