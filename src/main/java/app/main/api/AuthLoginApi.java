package app.main.api;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Signing in a web page by scanning its QR code with this device: scan, then confirm or cancel.
 */
public interface AuthLoginApi {

    @POST("auth/qr/scan")
    Call<ApiResult<String>> scan(@Query("code") String code);

    @POST("auth/qr/confirm")
    Call<ApiResult<String>> confirm(@Query("code") String code);

    @POST("auth/qr/cancel")
    Call<ApiResult<String>> cancel(@Query("code") String code);
}
