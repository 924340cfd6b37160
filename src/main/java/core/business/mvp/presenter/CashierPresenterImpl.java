/*
 * Checkout presenter: it loads a member and the member's coupons, and pays the view's order
 * through SalesModel. completeOrder collects the payment methods with a non-zero amount, plus the
 * points used and the points value, into one request body. It then shows the loading dialog and on
 * reply either hands the paid order to the view or reports the error. Every callback checks
 * getView() first, since the response may arrive after the view is gone.
 */
package core.business.mvp.presenter;

import com.suke.entry.order.OrderEntity;
import com.suke.entry.payment.PaymentEntry;
import com.suke.entry.vip.MemberEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.framework.http.ResultCallback;
import core.business.mvp.contract.CashierPresenter;
import core.business.mvp.contract.CashierView;
import modules.sales.mvp.model.SalesModel;

public class CashierPresenterImpl extends CashierPresenter {

    public final SalesModel model = new SalesModel();

    @Override
    public void loadMember(String memberId) {
        model.getMember(memberId, new ResultCallback<MemberEntry>() {
            @Override
            public void onSuccess(MemberEntry member) {
                if (getView() != null) {
                    getView().showMember(member);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().onMemberError(message);
                }
            }
        });
    }

    @Override
    public void loadMemberCoupons(String memberId) {
        // Coupon data arrives as a MemberEntry and goes to showCouponsCount; failures use the
        // general onLoadError, not onMemberError.
        model.getMemberCoupons(memberId, new ResultCallback<MemberEntry>() {
            @Override
            public void onSuccess(MemberEntry member) {
                if (getView() != null) {
                    getView().showCouponsCount(member);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().onLoadError(message);
                }
            }
        });
    }

    @Override
    public void completeOrder() {
        CashierView view = getView();
        // With no attached view or no order there is nothing to pay, so no request is sent and no
        // dialog opens.
        if (view == null || view.getOrder() == null) {
            return;
        }
        List<Map<String, Object>> payments = new ArrayList<>();
        if (view.getPayments() != null) {
            for (PaymentEntry payment : view.getPayments().values()) {
                // Methods left at zero are omitted: cash 50.0 and card 0 give one row with the
                // cash id and 50.0. A negative amount is non-zero and is kept.
                if (payment.getTransactionPrice() != 0) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("id", payment.getId());
                    row.put("transactionPrice", payment.getTransactionPrice());
                    payments.add(row);
                }
            }
        }
        // When no method has an amount, the body still carries an empty payments list rather than
        // omitting the key.
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", view.getOrder().getId());
        body.put("payments", payments);
        body.put("integral", view.getIntegralUsed());
        body.put("integralPoints", view.getIntegralPoints());
        // Both outcomes hide this dialog before reporting to the view.
        view.showLoadingDialog();
        model.payOrder(body, new ResultCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity order) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                    getView().onOrderSubmitted(order);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                    getView().onPaymentError(message);
                }
            }
        });
    }
}
