/*
 * Concrete payment-result presenter. The listeners in this package report print and detail results
 * to its view.
 */
package modules.sales.mvp.presenter;

import modules.sales.mvp.contract.PaymentResultPresenter;

public class PaymentResultPresenterImpl extends PaymentResultPresenter {
}
