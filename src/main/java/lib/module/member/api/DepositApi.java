package lib.module.member.api;

import app.framework.http.ApiResult;

import com.suke.entry.payment.PaymentEntry;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paying money into a member's balance.
 */
public interface DepositApi {

    /** The payment methods usable for this kind of payment (a deposit is "31"). */
    @GET("member/deposit/payments")
    Call<ApiResult<List<PaymentEntry>>> getPayments(@Query("type") String type);

    /** JSON AddDepositParams. */
    @POST("member/deposit/add")
    Call<ApiResult<Object>> saveDeposit(@Body RequestBody body);
}
