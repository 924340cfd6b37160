package app.main.api;

import com.suke.entry.SystemSettingEntry;

import java.util.List;

import app.framework.http.ApiResult;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The system settings of a model, e.g. the tutorial videos ("QA").
 */
public interface SystemSettingApi {

    @POST("system/setting/list")
    Call<ApiResult<List<SystemSettingEntry>>> list(@Body RequestBody body);
}
