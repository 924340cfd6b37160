/*
 * Callbacks a presenter drives: the order list, progress show and hide, finishing with a result,
 * and two separate error paths.
 */
package core.app.mvp.contract;

import com.suke.entry.order.OrderEntity;

import java.util.List;

public interface ChooseInventoryOrderView {

    void showOrders(List<OrderEntity> orderList);

    void finishWithResult();

    void showProgress();

    void hideLoading();

    void showOrderError(String msg);

    void onRefreshError(String msg);
}
