package app.business.api;

import com.suke.data.param.BatchDeleteOrderParam;
import com.common.entry.RspListData;
import com.suke.entry.payment.PaymentDetail;

import com.suke.data.param.PrintTagParam;
import com.suke.data.param.QueryOrderListParam;
import com.suke.data.param.SalesStatisticsParam;
import com.suke.entry.order.OrderDetailEntity;
import com.suke.entry.order.OrderResultEntity;
import com.suke.entry.order.SalesStatisticEntity;

import java.util.List;

import app.framework.http.ApiResult;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Orders (单据).
 */
public interface OrderApi {

    /** One page of orders with the totals of all that match. */
    @POST("order/list")
    Call<ApiResult<OrderResultEntity>> queryOrders(@Body QueryOrderListParam param);

    /** The order with its goods, stock, payments and log. */
    @GET("order/detail/{id}")
    Call<ApiResult<OrderDetailEntity>> getOrderDetail(@Path("id") String id);

    /** The labels of the order's goods: one per goods row, as many copies as pieces. */
    @GET("order/print/label/{id}")
    Call<ApiResult<List<PrintTagParam>>> printLabel(@Path("id") String id);

    /** Moves the order's create time to the day given (yyyy-MM-dd). */
    @POST("order/create-time")
    Call<ApiResult<Object>> modifyCreateTime(@Query("id") String id, @Query("date") String date);

    /** Marks the order as being edited (flag 1) by this device. */
    @POST("order/mark")
    Call<ApiResult<Object>> markOrder(@Query("id") String id, @Query("flag") int flag);

    @POST("order/delete")
    Call<ApiResult<Object>> deleteOrders(@Body BatchDeleteOrderParam param);

    @POST("order/remark")
    Call<ApiResult<Object>> remarkOrder(@Query("id") String id, @Query("remark") String remark);

    /** The store's sales figures. */
    @POST("order/statistics")
    Call<ApiResult<SalesStatisticEntity>> statistics(@Body SalesStatisticsParam param);

    /** JSON PurchaseSupplierPriceModifyParams: a purchase row's supplier or cost price. */
    @POST("order/purchase/goods")
    Call<ApiResult<Object>> request(@Body RequestBody body);
    /** JSON {pageNum, pageSize, obj: {orderId}}: the order's payments. */
    @POST("order/payment/list")
    Call<ApiResult<RspListData<PaymentDetail>>> getPaymentDetails(@Body RequestBody body);
}
