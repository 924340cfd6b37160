package modules.sales.api;

import com.common.entry.RspListData;
import com.suke.entry.BarCodeGoodsResult;
import com.suke.entry.CouponEntry;
import com.suke.entry.EmployeeEntry;
import com.suke.entry.IntegralRule;
import com.suke.entry.SystemSettingEntry;
import com.suke.entry.TemporaryEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.payment.PaymentEntry;
import com.suke.entry.vip.MemberEntry;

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
 * Sales and quantity-in orders: the cart's order, its payment, held orders, members, rules and
 * goods by bar code.
 */
public interface SalesApi {

    /** The walk-in customer (普通会员) orders are made for when no member is chosen. */
    @GET("sales/member/normal")
    Call<ApiResult<MemberEntry>> getNormalMember();

    @GET("sales/member/{id}")
    Call<ApiResult<MemberEntry>> getMember(@Path("id") String id);

    /** The member with couponsCount = usable coupons. */
    @GET("sales/member/{id}/coupons")
    Call<ApiResult<MemberEntry>> getMemberCoupons(@Path("id") String id);

    /** JSON {pageNum, pageSize, obj: {type, companyId}}. */
    @POST("sales/setting/list")
    Call<ApiResult<RspListData<SystemSettingEntry>>> getSystemSettings(@Body RequestBody body);

    /** Points rules ("integralAmount 积分 = saleAmount 元"), the one in force first. */
    @GET("sales/integral/rules")
    Call<ApiResult<List<IntegralRule>>> getIntegralRules(@Query("companyId") String companyId);

    /** The payment methods a sales order can be paid with (the points one when its member has points). */
    @GET("sales/order/{id}/payments")
    Call<ApiResult<List<PaymentEntry>>> getOrderPayments(@Path("id") String orderId);

    @GET("sales/payments")
    Call<ApiResult<RspListData<PaymentEntry>>> getPayments(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /** JSON {orderId, payments: [{id, transactionPrice}], integral (points used), integralPoints (points earned)}. */
    @POST("sales/order/pay")
    Call<ApiResult<OrderEntity>> payOrder(@Body RequestBody body);

    /** JSON OrderEntity with orderGoods; answers the stored order with its bizId and totals. */
    @POST("sales/order/save")
    Call<ApiResult<OrderEntity>> saveOrder(@Body RequestBody body);

    /** JSON OrderEntity with id: the order's goods and totals replaced. */
    @POST("sales/order/update")
    Call<ApiResult<OrderEntity>> updateOrder(@Body RequestBody body);

    /** A member's coupons (status 0 usable, 1 used, 2 expired, -1 stopped). */
    @GET("sales/coupon/list")
    Call<ApiResult<RspListData<CouponEntry>>> getCoupons(@Query("memberId") String memberId, @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);

    @GET("sales/temporary/list")
    Call<ApiResult<List<TemporaryEntry>>> getTemporaryList();

    @POST("sales/temporary/save")
    Call<ApiResult<TemporaryEntry>> saveTemporary(@Body RequestBody body);

    @POST("sales/temporary/delete/{id}")
    Call<ApiResult<Object>> deleteTemporary(@Path("id") String id);

    @GET("sales/employee/list")
    Call<ApiResult<RspListData<EmployeeEntry>>> getEmployees(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                             @Query("companyId") String companyId);

    /** The goods, its colours and the size stock a bar code names. */
    @GET("sales/goods/barcode")
    Call<ApiResult<BarCodeGoodsResult>> getGoodsByBarCode(@Query("code") String code);
}
