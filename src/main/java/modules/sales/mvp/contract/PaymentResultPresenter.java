/*
 * Ties the payment-result presenter base to PaymentResultView as its view type.
 */
package modules.sales.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class PaymentResultPresenter extends BasePresenter<PaymentResultView> {
}
