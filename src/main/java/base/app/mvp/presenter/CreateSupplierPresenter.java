package base.app.mvp.presenter;

import com.suke.entry.SupplierEntry;

import base.app.mvp.contract.SupplierPresenter;

/**
 * The form sends the supplier itself; the answer comes back here through SaveSupplierListener.
 */
public class CreateSupplierPresenter extends SupplierPresenter {

    public void onSupplierSaved(SupplierEntry entry) {
        if (getView() != null) {
            getView().hideLoading();
            getView().onCreateSuccess(entry);
        }
    }

    public void onSaveFailed(String message) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showMessage(message);
        }
    }
}
