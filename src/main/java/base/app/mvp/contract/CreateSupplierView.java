/*
 * Supplier form: its fields read as strings, messages, the loading state, and the stored supplier
 * after a successful create.
 */
package base.app.mvp.contract;

import com.suke.entry.SupplierEntry;

public interface CreateSupplierView {

    String getSupplierName();

    String getTelephone();

    String getBeginCost();

    String getAddress();

    String getRemark();

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void onCreateSuccess(SupplierEntry entry);
}
