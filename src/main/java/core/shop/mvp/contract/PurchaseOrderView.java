package core.shop.mvp.contract;

import com.suke.entry.CartBottomPopupData;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.order.OrderEntity;

import java.util.List;

public interface PurchaseOrderView {

    void logInfo(String text);

    double getTotalPrice();

    boolean hasOrderId();

    CartBottomPopupData getBottomData();

    /** The order pre-created for a new purchase, or null. */
    OrderEntity getOrder();

    /** The order being edited, or null. */
    OrderEntity getSubmitOrder();

    List<GoodsCartEntry> getGoods();

    void setOrder(OrderEntity order);

    void onSubmitSuccess(OrderEntity order);

    void showErrorMessage(String msg);

    /** Hides the loading dialog. */
    void onConfirm();

    /** Shows the loading dialog. */
    void onRefresh();
}
