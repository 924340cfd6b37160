package app.business.api;

import com.common.entry.RspListData;
import com.suke.entry.payment.PaymentDetail;
import okhttp3.RequestBody;

import com.suke.data.param.PrintTagParam;
import com.suke.entry.order.OrderDetailEntity;

import java.util.List;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Orders (单据): detail, labels, create time.
 */
public interface OrderApi {

    /** The order with its goods, stock, payments and log. */
    @GET("order/detail/{id}")
    Call<ApiResult<OrderDetailEntity>> getOrderDetail(@Path("id") String id);

    /** The labels of the order's goods: one per goods row, as many copies as pieces. */
    @GET("order/print/label/{id}")
    Call<ApiResult<List<PrintTagParam>>> printLabel(@Path("id") String id);

    /** Moves the order's create time to the day given (yyyy-MM-dd). */
    @POST("order/create-time")
    Call<ApiResult<Object>> modifyCreateTime(@Query("id") String id, @Query("date") String date);

    /** JSON {pageNum, pageSize, obj: {orderId}}: the order's payments. */
    @POST("order/payment/list")
    Call<ApiResult<RspListData<PaymentDetail>>> getPaymentDetails(@Body RequestBody body);
}
