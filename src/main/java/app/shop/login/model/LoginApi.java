/*
 * Retrofit declarations of the account endpoints. Every argument is sent as a URL query parameter,
 * including on the POST calls, and each reply is wrapped in ApiResult.
 */
package app.shop.login.model;

import com.suke.entry.LoginDeviceEntry;
import com.suke.entry.ShowStoreEntry;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sign-in and passwords; no token needed.
 */
public interface LoginApi {

    @POST("account/sms/send")
    Call<ApiResult<Object>> sendCode(@Query("phone") String phone);

    @POST("account/login/code")
    Call<ApiResult<LoginDeviceEntry>> codeLogin(@Query("phone") String phone, @Query("code") String code);

    @POST("account/login/password")
    Call<ApiResult<LoginDeviceEntry>> pwdLogin(@Query("phone") String phone, @Query("password") String password);

    /**
     * The only GET here, and the only call that takes no parameters.
     */
    @GET("account/show/store")
    Call<ApiResult<ShowStoreEntry>> showStore();

    /**
     * The phone, the new password and the code travel together in one request.
     */
    @POST("account/password/reset")
    Call<ApiResult<Object>> resetPassword(@Query("phone") String phone, @Query("password") String password,
                                          @Query("code") String code);
}
