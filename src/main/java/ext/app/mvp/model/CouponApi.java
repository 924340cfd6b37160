package ext.app.mvp.model;

import com.common.entry.RspListData;
import com.suke.entry.CouponEntry;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponApi {

    @GET("coupon/list")
    Call<ApiResult<RspListData<CouponEntry>>> list(@Query("memberId") String memberId,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize);
}
