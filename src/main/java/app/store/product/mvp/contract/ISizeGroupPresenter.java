/*
 * Size group list presenter contract: queryGroups loads a page of groups for ISizeGroupView.
 */
package app.store.product.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.product.params.QueryGoodsPropertiesParams;

public abstract class ISizeGroupPresenter extends BasePresenter<ISizeGroupView> {

    public abstract void queryGroups(QueryGoodsPropertiesParams params);
}
