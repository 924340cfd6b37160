/*
 * Callbacks of the payment-result screen. They cover progress, messages, the order's payment
 * details, and the outcomes of the order print and the tag print.
 */
package modules.sales.mvp.contract;

import com.suke.entry.payment.PaymentDetail;

import java.util.List;

public interface PaymentResultView {

    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void showPayments(List<PaymentDetail> payments);

    /**
     * PrintOrderListener calls onPrintDone for the order print, and PrintTagListener calls
     * onPrintFinished for the tag print.
     */
    void onPrintDone(boolean isTaskComplete, String errorMsg);

    void onPrintFinished(boolean isTaskComplete, String errorMsg);
}
