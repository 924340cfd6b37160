package app.member.api;

import app.framework.http.ApiResult;

import com.suke.entry.vip.DepositHistoryEntry;
import com.suke.entry.vip.MemberBuyGoods;
import com.suke.entry.vip.MemberConditionEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.entry.vip.VipPointsEntry;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The company's members: search, details, adding and editing, points, deposits and bought goods.
 */
public interface MemberApi {

    /** JSON MemberSearchConditionParams or MemberSearchParam; one page and the totals. */
    @POST("member/search")
    Call<ApiResult<MemberConditionEntry>> searchMembers(@Body RequestBody body);

    @GET("member/details/{id}")
    Call<ApiResult<MemberEntry>> getMember(@Path("id") String id);

    /** Content of the QR code a customer scans with WeChat to join as a member. */
    @GET("member/qrcode")
    Call<ApiResult<String>> getQrCode();

    /** JSON AddHandVipParams; answers the stored member. */
    @POST("member/add")
    Call<ApiResult<MemberEntry>> addVip(@Body RequestBody body);

    /** JSON ModifyVipDetailsParams. */
    @POST("member/update")
    Call<ApiResult<MemberEntry>> updateMember(@Body RequestBody body);

    @POST("member/delete/{id}")
    Call<ApiResult<Object>> deleteMember(@Path("id") String id);

    /** JSON MemberUpdateParams: deletes the members it names. */
    @POST("member/batch/delete")
    Call<ApiResult<Integer>> batchUpdate(@Body RequestBody body);

    /** JSON MemberUpdateParams with levelId: moves the members it names to that level. */
    @POST("member/batch/level")
    Call<ApiResult<Integer>> updateLevel(@Body RequestBody body);

    /** JSON ModifyPointsParams. */
    @POST("member/points/modify")
    Call<ApiResult<VipPointsEntry>> modifyPoints(@Body RequestBody body);

    /** JSON VipPointsParam; one page of points changes, newest first. */
    @POST("member/points/list")
    Call<ApiResult<List<VipPointsEntry>>> getPointsList(@Body RequestBody body);

    /** JSON DepositHistoryParam; one page of deposits, newest first. */
    @POST("member/deposit/list")
    Call<ApiResult<List<DepositHistoryEntry>>> getDepositHistory(@Body RequestBody body);

    @POST("member/deposit/delete/{id}")
    Call<ApiResult<Boolean>> deleteDeposit(@Path("id") String id);

    /** One page of the goods the member bought, newest first. */
    @GET("member/goods/list")
    Call<ApiResult<List<MemberBuyGoods>>> getBuyHistory(@Query("memberId") String memberId,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);
}
