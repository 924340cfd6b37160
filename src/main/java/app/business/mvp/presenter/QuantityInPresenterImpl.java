/*
 * Builds a type-2 order from the cart view's supplier, goods, total and remark, then saves it as
 * new or updates the one being edited, through SalesModel. The loading dialog opens before the
 * request and closes on either outcome. A new order's saved copy then opens the cashier, an edit
 * reports success, and a failure shows the server's message.
 */
package app.business.mvp.presenter;

import com.suke.entry.order.OrderEntity;

import app.business.mvp.contract.QuantityInPresenter;
import app.business.mvp.contract.QuantityInView;
import app.framework.http.ResultCallback;
import core.common.util.helper.AppUtils;
import modules.sales.mvp.model.SalesModel;

public class QuantityInPresenterImpl extends QuantityInPresenter {

    public final SalesModel model = new SalesModel();

    @Override
    public void submitOrder() {
        QuantityInView view = getView();
        if (view == null) {
            return;
        }
        OrderEntity order = new OrderEntity();
        // The order counts as edited only when the view says it is modifying. Its id is copied so
        // the update targets the same order, and the same check picks the model call and the
        // success branch below.
        OrderEntity editing = view.isModifyingOrder() ? view.getOrder() : null;
        if (editing != null) {
            order.setId(editing.getId());
        }
        order.setType(2);
        order.setConsumerId(view.getSupplierId());
        order.setConsumerName(view.getSupplierName());
        order.setOrderGoods(SalesModel.orderGoodsOf(view.getGoodsList(), true));
        order.setTotalPrice(AppUtils.formatPrice(view.getTotalPrice()));
        // 100 is the no-discount value, the same value the discount dialog shows as 无折扣.
        order.setDiscount(100);
        if (view.getBottomData() != null) {
            order.setRemark(view.getBottomData().getRemark());
        }
        view.onDataReady();
        ResultCallback<OrderEntity> callback = new ResultCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity saved) {
                // The view is read again here because it may have detached while the request ran;
                // late answers are then dropped.
                if (getView() == null) {
                    return;
                }
                getView().onRefresh();
                if (editing != null) {
                    getView().onOperationResult(true, "订单修改成功");
                } else {
                    getView().openCashier(saved);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().onRefresh();
                    getView().showMessage(message);
                }
            }
        };
        if (editing != null) {
            model.updateOrder(order, callback);
        } else {
            model.saveOrder(order, callback);
        }
    }
}
