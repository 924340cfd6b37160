/*
 * Wraps each SalesApi endpoint in a method that builds the Retrofit call and enqueues it on the
 * shared ApiManager. The outcome goes to a ResultCallback, so results arrive asynchronously.
 * Request bodies pass through json, which sends a String unchanged and serialises anything else
 * with Gson. orderGoodsOf turns cart lines into order rows for the order builders. The class has
 * no instance fields, so each presenter can keep its own SalesModel.
 */
package modules.sales.mvp.model;

import com.common.entry.RspListData;
import com.suke.entry.BarCodeGoodsResult;
import com.suke.entry.CouponEntry;
import com.suke.entry.EmployeeEntry;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.IntegralRule;
import com.suke.entry.SystemSettingEntry;
import com.suke.entry.TemporaryEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.payment.PaymentEntry;
import com.suke.entry.vip.MemberEntry;

import java.util.ArrayList;
import java.util.List;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import modules.sales.api.SalesApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The server calls of the sales screens.
 */
public class SalesModel {

    /**
     * Result of deleteTemporary. Success is true with a fixed message when the server accepts, and
     * false with the server's message otherwise.
     */
    public interface TemporaryDeleteCallback {
        void onResult(boolean success, String message);
    }

    /**
     * Asks ApiManager for the SalesApi service on every call, and nothing is kept in this class.
     */
    public static SalesApi api() {
        return ApiManager.Holder.INSTANCE.create(SalesApi.class);
    }

    /**
     * A String is taken as JSON that is already built and sent unchanged, so it is not encoded a
     * second time. Any other object is serialised with the shared Gson. Both go out as
     * application/json.
     */
    public static RequestBody json(Object body) {
        String text = body instanceof String ? (String) body : StringUtils.getGson().toJson(body);
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    /**
     * One order row per size with pieces: cost orders at the line's cost price, sales at its sale
     * price (consumePrice) with the tag price and discount.
     */
    public static List<OrdersGoodsEntity> orderGoodsOf(List<GoodsCartEntry> lines, boolean cost) {
        // Null input gives an empty list, so callers can put the result on an order without a null
        // check.
        List<OrdersGoodsEntity> rows = new ArrayList<>();
        if (lines == null) {
            return rows;
        }
        for (GoodsCartEntry line : lines) {
            // A line without a colour stock or size list adds no rows.
            if (line.getGoodsColorStock() == null || line.getGoodsColorStock().getStocks() == null) {
                continue;
            }
            for (GoodsSizeStock size : line.getGoodsColorStock().getStocks()) {
                // Only sizes with exactly zero pieces are skipped. For example, sizes S=2, M=0,
                // L=1 give two rows, S and L.
                if (size.getNum() == 0) {
                    continue;
                }
                OrdersGoodsEntity row = new OrdersGoodsEntity();
                row.setStockId(size.getId());
                row.setGoodsCode(line.getCode());
                row.setGoodsId(size.getGoodsId());
                row.setGoodsNum(size.getNum());
                row.setStockStock(size);
                // A cost order (cost=true) fills every price field from the line's cost price,
                // with discount 100. For example, cost price 40 gives consume 40, origin 40,
                // discount 100 and discount-origin 40. A sale uses consumePrice, originPrice, and
                // the line's own discount and discountOriginPrice.
                double price = cost ? line.getConsumeCostPrice() : line.getConsumePrice();
                row.setConsumePrice(AppUtils.formatPrice(price));
                row.setOriginPrice(AppUtils.formatPrice(cost ? line.getConsumeCostPrice() : line.getOriginPrice()));
                row.setDiscount(cost ? 100 : line.getDiscount());
                // In the cost case, discountOriginPrice takes the unformatted price, while
                // consumePrice takes it through formatPrice.
                row.setDiscountOriginPrice(cost ? price : line.getDiscountOriginPrice());
                rows.add(row);
            }
        }
        return rows;
    }

    public void getNormalMember(ResultCallback<MemberEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getNormalMember(), callback);
    }

    public void getMember(String id, ResultCallback<MemberEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getMember(id), callback);
    }

    public void getMemberCoupons(String id, ResultCallback<MemberEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getMemberCoupons(id), callback);
    }

    /**
     * The argument is already JSON text, so json forwards it untouched.
     */
    public void getSystemSettings(String json, ResultCallback<RspListData<SystemSettingEntry>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getSystemSettings(json(json)), callback);
    }

    public void getIntegralRules(String companyId, ResultCallback<List<IntegralRule>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getIntegralRules(companyId), callback);
    }

    public void loadOrderPayments(String orderId, ResultCallback<List<PaymentEntry>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getOrderPayments(orderId), callback);
    }

    /**
     * Always asks for page 1, so pageSize sets how many payment methods the single reply holds.
     */
    public void loadPayments(int pageSize, ResultCallback<RspListData<PaymentEntry>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getPayments(1, pageSize), callback);
    }

    /**
     * body can be a JSON String that is already built or any object Gson can serialise.
     */
    public void payOrder(Object body, ResultCallback<OrderEntity> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().payOrder(json(body)), callback);
    }

    public void saveOrder(OrderEntity order, ResultCallback<OrderEntity> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().saveOrder(json(order)), callback);
    }

    /**
     * The order has to carry the id of the order it replaces. SaleOrderPresenterImpl.updateOrder
     * sets that id before calling this.
     */
    public void updateOrder(OrderEntity order, ResultCallback<OrderEntity> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().updateOrder(json(order)), callback);
    }

    public void getCouponList(int page, String memberId, ResultCallback<RspListData<CouponEntry>> callback) {
        // Coupon pages have a fixed size of 20, and page goes to pageNum.
        ApiManager.Holder.INSTANCE.enqueue(api().getCoupons(memberId, page, 20), callback);
    }

    public void getTemporaryList(ResultCallback<List<TemporaryEntry>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getTemporaryList(), callback);
    }

    public void saveTemporary(TemporaryEntry entry, ResultCallback<TemporaryEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().saveTemporary(json(entry)), callback);
    }

    /**
     * Adapts the server reply to TemporaryDeleteCallback. On success the response body is ignored
     * and a fixed message is reported. On failure the code is dropped and only the message is
     * passed on.
     */
    public void deleteTemporary(String id, TemporaryDeleteCallback callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().deleteTemporary(id), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onResult(true, "挂单已删除");
            }

            @Override
            public void onError(int code, String message) {
                callback.onResult(false, message);
            }
        });
    }

    /**
     * page and pageSize map to pageNum and pageSize. The employee refresh asks for page 1 with 50
     * entries.
     */
    public void getEmployeeList(int page, int pageSize, String companyId, ResultCallback<RspListData<EmployeeEntry>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getEmployees(page, pageSize, companyId), callback);
    }

    public void getGoodsByBarCode(String code, ResultCallback<BarCodeGoodsResult> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().getGoodsByBarCode(code), callback);
    }
}
