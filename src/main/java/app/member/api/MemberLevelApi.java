package app.member.api;

import app.framework.http.ApiResult;

import com.suke.entry.vip.MemberLevel;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Adding, editing and deleting member levels (the list is SyncApi.getMemberLevels).
 */
public interface MemberLevelApi {

    /** JSON MemberLevel {name, remark, discount}; answers the stored level. */
    @POST("member/level/add")
    Call<ApiResult<MemberLevel>> addLevel(@Body RequestBody body);

    /** JSON MemberLevel with its id. */
    @POST("member/level/update")
    Call<ApiResult<MemberLevel>> updateLevel(@Body RequestBody body);

    @POST("member/level/delete/{id}")
    Call<ApiResult<Object>> deleteLevel(@Path("id") String id);
}
