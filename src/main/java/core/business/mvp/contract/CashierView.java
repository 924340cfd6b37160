/*
 * Cashier screen contract. The show-methods receive the member, coupon count, settings, points
 * rules and payment methods, each with its own error callback. The getters supply the order, paid
 * amount, points figures and the string-keyed payment map that the presenter reads when paying.
 */
package core.business.mvp.contract;

import android.util.ArrayMap;

import com.suke.entry.IntegralRule;
import com.suke.entry.SystemSettingEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.payment.PaymentEntry;
import com.suke.entry.vip.MemberEntry;

import java.util.List;

public interface CashierView {

    void showMember(MemberEntry member);

    void showCouponsCount(MemberEntry member);

    void onMemberError(String msg);

    void showSystemSettings(List<SystemSettingEntry> settings);

    void onSettingError(String msg);

    void showIntegralRules(List<IntegralRule> rules);

    void onIntegralRulesError(String msg);

    void showPayments(List<PaymentEntry> payments);

    void onPaymentError(String msg);

    void onLoadError(String msg);

    void showLoadingDialog();

    void hideLoadingDialog();

    void onOrderSubmitted(OrderEntity order);

    OrderEntity getOrder();

    double getPaidAmount();

    int getIntegralUsed();

    int getIntegralPoints();

    ArrayMap<String, PaymentEntry> getPayments();
}
