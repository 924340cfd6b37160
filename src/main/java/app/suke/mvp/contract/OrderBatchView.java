/*
 * What the order batch screen shows: the loaded orders, delete and load outcomes, and a loading
 * state.
 */
package app.suke.mvp.contract;

import com.suke.entry.order.OrderResultEntity;

public interface OrderBatchView {

    void showOrderList(OrderResultEntity entity);

    void onDeleteSuccess();

    void onDeleteFailed(String msg);

    void onLoadFailed(String error);

    void showLoading();

    void hideLoading();
}
