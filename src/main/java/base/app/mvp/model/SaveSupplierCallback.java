package base.app.mvp.model;

import app.framework.http.ResultCallback;

import com.suke.entry.SupplierEntry;

import base.app.mvp.presenter.SaveSupplierListener;

/**
 * Answer of SupplierApi.addSupplier: the stored supplier (or, without one, the one sent) is kept in
 * the model and passed on.
 */
public class SaveSupplierCallback extends ResultCallback<SupplierEntry> {

    public final SupplierModel model;
    public final SaveSupplierListener listener;
    public final SupplierEntry entry;

    public SaveSupplierCallback(SupplierModel model, SaveSupplierListener listener, SupplierEntry entry) {
        this.model = model;
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public void onSuccess(SupplierEntry saved) {
        model.supplier = saved != null ? saved : entry;
        listener.onSaved(model.supplier);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
