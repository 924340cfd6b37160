package app.main.payment.api;

import com.suke.entry.payment.PaymentEntry;

import java.util.List;

import app.framework.http.ApiResult;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop's payment methods and its income/expense records.
 */
public interface PaymentApi {

    /** type "3": the methods offered for income/expense records. */
    @GET("payment/list")
    Call<ApiResult<List<PaymentEntry>>> listPayTypes(@Query("type") String type);

    @POST("payment/record/save")
    Call<ApiResult<String>> savePay(@Body RequestBody body);
}
