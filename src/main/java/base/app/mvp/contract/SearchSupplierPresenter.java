package base.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class SearchSupplierPresenter extends BasePresenter<SearchSupplierView> {

    /**
     * Page 1 onwards; the keyword matches a name or a phone number.
     */
    public abstract void loadSuppliers(String keyword, int page);
}
