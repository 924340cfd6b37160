package app.main.api;

import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.flow.BillsEntity;
import com.suke.entry.flow.BillsStatisticsResultEntity;
import com.suke.entry.flow.FlowResultEntity;

import java.util.List;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Flows (流水): the money each order or receipt moved.
 */
public interface BillApi {

    /** One page of flows with the count and money of all that match. */
    @POST("bill/list")
    Call<ApiResult<FlowResultEntity>> queryFlows(@Body QueryFlowListParam param);

    @GET("bill/detail/{id}")
    Call<ApiResult<BillsEntity>> findBill(@Path("id") String id);

    @POST("bill/remark")
    Call<ApiResult<Object>> remarkFlow(@Query("id") String id, @Query("remark") String remark);

    @POST("bill/delete")
    Call<ApiResult<Object>> deleteFlows(@Body List<String> ids);

    /** The matching flows summed per customer, supplier and own expense. */
    @POST("bill/statistics")
    Call<ApiResult<BillsStatisticsResultEntity>> statistics(@Body QueryFlowListParam param);
}
