package core.shop.api;

import com.suke.entry.order.OrderEntity;

import app.framework.http.ApiResult;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Purchase (采购单) and transfer (调货) orders made from the cart. */
public interface CartOrderApi {

    /** A new purchase order's id, taken before the goods are chosen. */
    @POST("purchase/order/create")
    Call<ApiResult<OrderEntity>> createPurchaseOrder();

    /** JSON OrderEntity with orderGoods; answers the stored order with its bizId and totals. */
    @POST("purchase/order/submit")
    Call<ApiResult<OrderEntity>> submitPurchaseOrder(@Body RequestBody body);

    /** JSON OrderEntity, consumerId the receiving store; the goods leave this store. */
    @POST("shipping/order/submit")
    Call<ApiResult<OrderEntity>> submitShippingOrder(@Body RequestBody body);
}
