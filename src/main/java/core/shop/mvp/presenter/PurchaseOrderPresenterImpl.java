/*
 * Builds a purchase order from the cart the view shows and sends it to the server. The presenter
 * reads goods, total, remark and any known order id from the view, shows the loading dialog, then
 * posts through CartOrderModel; the callback hides the dialog and reports either the saved order
 * or the error message.
 */
package core.shop.mvp.presenter;

import com.suke.entry.order.OrderEntity;

import app.framework.http.ResultCallback;
import core.common.util.helper.AppUtils;
import core.shop.mvp.contract.PurchaseOrderPresenter;
import core.shop.mvp.contract.PurchaseOrderView;
import core.shop.mvp.model.CartOrderModel;
import modules.sales.mvp.model.SalesModel;

public class PurchaseOrderPresenterImpl extends PurchaseOrderPresenter {

    public final CartOrderModel model = new CartOrderModel();

    @Override
    public void submitOrder() {
        PurchaseOrderView view = getView();
        // With no attached view there is no cart to read, so nothing is sent.
        if (view == null) {
            return;
        }
        OrderEntity order = new OrderEntity();
        // The order being edited wins over the pre-created one; when both are null the new order
        // is sent with no id set.
        OrderEntity known = view.getSubmitOrder() != null ? view.getSubmitOrder() : view.getOrder();
        if (known != null) {
            order.setId(known.getId());
        }
        order.setType(21);
        order.setOrderGoods(SalesModel.orderGoodsOf(view.getGoods(), true));
        // The total is formatted by AppUtils.formatPrice before it is stored on the order.
        order.setTotalPrice(AppUtils.formatPrice(view.getTotalPrice()));
        order.setDiscount(100);
        // The remark is copied only when the bottom sheet data exists; otherwise it stays unset.
        if (view.getBottomData() != null) {
            order.setRemark(view.getBottomData().getRemark());
        }
        // Shows the loading dialog; each callback branch calls onConfirm to hide it, so every
        // submit pairs one show with one hide.
        view.onRefresh();
        model.submitPurchase(order, new ResultCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity saved) {
                // getView() is read again instead of the captured view, since the view may have
                // detached while the request ran.
                if (getView() != null) {
                    getView().onConfirm();
                    getView().onSubmitSuccess(saved);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().onConfirm();
                    getView().showErrorMessage(message);
                }
            }
        });
    }
}
