/*
 * Receives the loaded inventory detail, or the error text instead.
 */
package core.app.mvp.contract;

import com.suke.entry.inventory.InventoryDetailEntity;

public interface InventoryOrderDetailView {

    void showDetail(InventoryDetailEntity data);

    void showDetailError(String error);
}
