/*
 * Requests one page of suppliers matching a keyword through SupplierApi. It shows loading on the
 * attached view first; when the answer comes, it hides loading and passes on the rows or the error
 * message.
 */
package base.app.mvp.presenter;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;

import com.common.entry.RspListData;
import com.suke.entry.SupplierEntry;

import base.app.api.SupplierApi;
import base.app.mvp.contract.SearchSupplierPresenter;

/**
 * Loads the suppliers page by page for the list and the search screens.
 */
public class SupplierListPresenter extends SearchSupplierPresenter {

    /**
     * Sent as pageSize with every request; page numbers start at 1.
     */
    public static final int PAGE_SIZE = 20;

    @Override
    public void loadSuppliers(String keyword, int page) {
        // With no view attached, nothing is requested.
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        ApiManager.Holder.INSTANCE.enqueue(
                ApiManager.Holder.INSTANCE.create(SupplierApi.class).getSuppliers(keyword, page, PAGE_SIZE),
                new ResultCallback<RspListData<SupplierEntry>>() {
                    @Override
                    public void onSuccess(RspListData<SupplierEntry> data) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // A null page is passed on as a null list, so onSuppliersLoaded must
                            // accept null.
                            getView().onSuppliersLoaded(data == null ? null : data.getList());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError(message);
                        }
                    }
                });
    }
}
