package app.main.api;

import com.suke.entry.DeviceInfo;
import com.suke.entry.KFEntry;

import java.util.List;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Device binding and the company's inviter (customer service).
 */
public interface InviterService {

    /** After a code login to an account without a password. */
    @POST("account/password/set")
    Call<ApiResult<Object>> setPassword(@Query("phone") String phone, @Query("password") String password);

    /** Binds this device by the key of the shop's QR code; answers the device with its token. */
    @POST("device/scan/login")
    Call<ApiResult<DeviceInfo>> scanLogin(@Query("qrcode") String qrcode);

    @POST("device/unbind/{id}")
    Call<ApiResult<Object>> unbind(@Path("id") String deviceId);

    @GET("company/inviter/{inviter}")
    Call<ApiResult<List<KFEntry>>> query(@Path("inviter") String inviter);
}
