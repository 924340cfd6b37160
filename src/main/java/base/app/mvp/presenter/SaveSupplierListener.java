/*
 * Passes the outcome of a supplier save to CreateSupplierPresenter: the saved entry to
 * onSupplierSaved, and the failure message to onSaveFailed.
 */
package base.app.mvp.presenter;

import com.suke.entry.SupplierEntry;

/**
 * Hands the outcome of a save to CreateSupplierPresenter.
 */
public class SaveSupplierListener {

    public final CreateSupplierPresenter presenter;

    public SaveSupplierListener(CreateSupplierPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter itself skips the update when no view is attached.
     */
    public void onSaved(SupplierEntry entry) {
        presenter.onSupplierSaved(entry);
    }

    public void onFailed(String message) {
        presenter.onSaveFailed(message);
    }
}
