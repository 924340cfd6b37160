/*
 * Builds a transfer order from the view's cart and target store and submits it through
 * CartOrderModel. When the view holds an order being edited, its id is copied over, so the same
 * submission saves the edit. The success callback then reports a modification message instead of
 * handing back the returned order.
 */
package core.app.mvp.presenter;

import com.suke.entry.order.OrderEntity;

import app.framework.http.ResultCallback;
import core.app.mvp.contract.ShippingContract;
import core.app.mvp.contract.ShippingPresenter;
import core.common.util.helper.AppUtils;
import core.shop.mvp.model.CartOrderModel;
import modules.sales.mvp.model.SalesModel;

public class ShippingPresenterImpl extends ShippingPresenter {

    public final CartOrderModel model = new CartOrderModel();

    @Override
    public void submitOrder() {
        ShippingContract view = getView();
        if (view == null) {
            return;
        }
        OrderEntity order = new OrderEntity();
        OrderEntity editing = view.getModifyingOrder();
        if (editing != null) {
            // Only the id is taken from the edited order; every other field is rebuilt from the
            // current screen.
            order.setId(editing.getId());
        }
        order.setType(3);
        order.setConsumerId(view.getStoreId());
        order.setConsumerName(view.getStoreName());
        order.setOrderGoods(SalesModel.orderGoodsOf(view.getCartData(), false));
        // Without bottom data the order goes out with no total and no remark set.
        if (view.getBottomData() != null) {
            order.setTotalPrice(AppUtils.formatPrice(view.getBottomData().getCurrentTotalPrice()));
            order.setRemark(view.getBottomData().getRemark());
        }
        // The loading dialog opens only after the order is fully built, and both callbacks dismiss
        // it.
        view.onRequestDone();
        model.submitShipping(order, new ResultCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity saved) {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();
                // editing was captured before the request, so the message chosen here matches the
                // kind of submission that was sent.
                if (editing != null) {
                    getView().onSubmitResult(true, "订单修改成功");
                } else {
                    getView().onOrderSubmitted(saved);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showMessage(message);
                }
            }
        });
    }
}
