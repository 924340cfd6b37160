package e.p.c;

import com.suke.entry.ConfigResultInfo;
import com.suke.entry.LabelEntry;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.vip.MemberLevel;

import java.util.List;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * What AppDataManager's sync asks the server for; the server knows the device by its token.
 */
public interface SyncApi {

    @GET("device/config")
    Call<ApiResult<ConfigResultInfo>> getConfig();

    @GET("member/level/list")
    Call<ApiResult<List<MemberLevel>>> getMemberLevels();

    @GET("member/label/list")
    Call<ApiResult<List<LabelEntry>>> getManualLabels();

    @GET("goods/properties/all")
    Call<ApiResult<GoodsAllProperties>> getGoodsAllProperties();
}
