/*
 * View side of the shipping presenter. It supplies the cart lines, the target store, the bottom
 * bar's total and remark, and any order being edited. It receives loading, success and error
 * callbacks.
 */
package core.app.mvp.contract;

import com.suke.entry.CartBottomPopupData;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.order.OrderEntity;

import java.util.List;

public interface ShippingContract {

    CartBottomPopupData getBottomData();

    /** Shows the loading dialog. */
    void onRequestDone();

    void dismissLoading();

    void showMessage(String msg);

    void onOrderSubmitted(OrderEntity order);

    void onSubmitResult(boolean isSuccess, String msg);

    /** The saved order being edited, or null. */
    OrderEntity getModifyingOrder();

    String getStoreId();

    String getStoreName();

    boolean isModifyingOrder();

    List<GoodsCartEntry> getCartData();
}
