package app.business.ui.adapter.listener;

import com.suke.entry.order.OrderEntity;

/**
 * The actions of an order's menu.
 */
public interface OrderListener {

    void onDataChanged();

    void onEntityChanged(OrderEntity item);

    void openOrderDetail(OrderEntity bean);

    void onEditOrder(OrderEntity bean);

    void copyOrder(OrderEntity bean);

    void showDatePicker(OrderEntity bean);

    /** prints the order's labels */
    void confirmPrintOrder(OrderEntity bean);

    /** prints the order */
    void confirmPrintRecord(OrderEntity bean);

    void openRemark(OrderEntity bean);

    void confirmReceive(OrderEntity bean);
}
