package app.business.mvp.contract;

import com.suke.entry.CartBottomPopupData;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.order.OrderEntity;

import java.util.List;

public interface QuantityInView {

    String getSupplierId();

    String getSupplierName();

    List<GoodsCartEntry> getGoodsList();

    double getTotalPrice();

    boolean isModifyingOrder();

    /** The order being edited, or null. */
    OrderEntity getOrder();

    CartBottomPopupData getBottomData();

    /** Shows the loading dialog. */
    void onDataReady();

    /** Hides the loading dialog. */
    void onRefresh();

    void openCashier(OrderEntity order);

    void onOperationResult(boolean success, String message);

    void showMessage(String msg);
}
