package app.business.api;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Transfers (调货单) arriving at this store.
 */
public interface ReceiveApi {

    /** The receiving store takes the goods in: status becomes 3, its stock grows. */
    @POST("order/receive/{id}")
    Call<ApiResult<Object>> confirmReceive(@Path("id") String id);
}
