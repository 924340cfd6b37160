/*
 * Supplier search screen: the loading state, an error message, and a loaded page of suppliers.
 */
package base.app.mvp.contract;

import com.suke.entry.SupplierEntry;

import java.util.List;

public interface SearchSupplierView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onSuppliersLoaded(List<SupplierEntry> suppliers);
}
