/*
 * Presenter contract bound to CreateSupplierView; it declares no methods of its own.
 */
package base.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class SupplierPresenter extends BasePresenter<CreateSupplierView> {
}
