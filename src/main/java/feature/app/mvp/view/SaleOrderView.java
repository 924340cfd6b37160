/*
 * Lists what the sale-order screen gives its presenter and callbacks. It has calls that report
 * loaded members, saved or failed orders, held orders and integral rules, plus progress and
 * message display. It also has getters for the cart lines, member, device, totals and the order
 * being modified.
 */
package feature.app.mvp.view;

import com.suke.entry.CartBottomPopupData;
import com.suke.entry.DeviceInfo;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.IntegralRule;
import com.suke.entry.TemporaryEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.vip.MemberEntry;

import java.util.List;

public interface SaleOrderView {

    void onMemberLoaded(MemberEntry member);

    void onOrderSaved(OrderEntity order);

    /**
     * isClear travels with the failure message here, as it does in onTemporaryDeleted.
     */
    void onOrderSaveFailed(boolean isClear, String message);

    void onOrderHandled(boolean success, String message);

    void onLoadFailed(String error);

    void onTemporaryListLoaded(List<TemporaryEntry> temporaryEntries);

    void onTemporaryListFailed(String msg);

    void onTemporaryOrderLoaded(List<GoodsCartEntry> list, TemporaryEntry temporary);

    /**
     * isClear is passed alongside the outcome; the view decides what it does with it.
     */
    void onTemporaryDeleted(boolean isClear, String message);

    void onIntegralRulesLoaded(List<IntegralRule> rules);

    void onIntegralRulesError(String msg);

    void onMessage(String message);

    void showProgress();

    void hideProgress();

    void showLoading();

    void showToast(String msg);

    /** Empties the cart and reloads the held orders. */
    void clearCart();

    List<GoodsCartEntry> getGoodsList();

    OrderEntity getModifyOrder();

    boolean isModifyOrder();

    double getTotalIntegral();

    MemberEntry getMember();

    CartBottomPopupData getBottomData();

    DeviceInfo getDeviceInfo();

    double getTotalPrice();

    /** The total after coupon and rounding: what the customer pays. */
    double getReceivableTotalPrice();
}
