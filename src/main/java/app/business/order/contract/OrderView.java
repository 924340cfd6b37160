/*
 * Callbacks the order-list presenter drives. They cover page results, with failures split into
 * refresh and load-more, and detail and cart loads carrying mode 1 copy or 2 edit. They also cover
 * error kinds chosen by code, the loading dialog, and one success call each for printing,
 * receiving and changing the create time.
 */
package app.business.order.contract;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.order.OrderDetailEntity;
import com.suke.entry.order.OrderResultEntity;

import java.util.List;

/**
 * The order list (单据 tab).
 */
public interface OrderView {

    void showOrderResult(OrderResultEntity data);

    void onLoadFailed(String msg);

    void onRefreshFailed(String msg);

    void onLoadMoreFailed(String msg);

    /** mode 1 copy, 2 edit */
    void onOrderDetailLoaded(OrderDetailEntity detailEntity, int mode);

    void onDetailFailed(String msg, int mode);

    void onCartLoaded(int mode, List<GoodsCartEntry> cartList);

    void onRequestError(int code, String msg);

    void onApiError(int code, String msg);

    void onServerError(int code, String msg);

    void showLoading();

    void hideLoading();

    void onPrintSuccess();

    void onPrintOrderSuccess();

    void onPrintLabelSuccess();

    void onUpdateFailed(String msg);

    void onReceiveComplete();

    void onModifyCreateTimeSuccess();
}
