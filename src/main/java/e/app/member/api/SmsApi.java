package e.app.member.api;

import app.framework.http.ApiResult;

import com.suke.entry.vip.SmsRuleListDetailsEntry;
import com.suke.entry.vip.SmsRuleListEntry;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Group SMS to members: the company's remaining quota, the template rules and sending.
 */
public interface SmsApi {

    @GET("sms/count")
    Call<ApiResult<Integer>> querySmsCount(@Query("companyId") String companyId);

    /** JSON SendSmsParams; answers the quota left. */
    @POST("sms/send")
    Call<ApiResult<Integer>> sendSms(@Body RequestBody body);

    /** JSON BasePagingParam. */
    @POST("sms/rule/list")
    Call<ApiResult<List<SmsRuleListEntry>>> getRuleList(@Body RequestBody body);

    @GET("sms/rule/{id}/templates")
    Call<ApiResult<List<SmsRuleListDetailsEntry>>> getRuleDetails(@Path("id") String ruleId);
}
