/*
 * onLoadingStarted comes before the request; onLoadingFinished comes before either the detail or a
 * warning.
 */
package app.main.mvp.contract;

import com.suke.entry.order.OrderDetailEntity;

public interface OrderDetailView {

    void showOrderDetail(OrderDetailEntity detail);

    void onWarning(String message);

    void onLoadingStarted();

    void onLoadingFinished();
}
