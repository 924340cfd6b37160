package internal.store.ui.bill.action;

import com.suke.entry.flow.BillsEntity;

/**
 * The actions of a flow's menu.
 */
public interface OnBillItemActionListener {

    void onViewOrder(BillsEntity item);

    void onEditRemark(BillsEntity item);
}
