/*
 * Retrofit declarations for paged goods queries. Each returns an unstarted Call whose page arrives
 * wrapped in ApiResult and RspListData, and the caller decides how to enqueue it.
 */
package core.app.mvp.model;

import com.common.entry.RspListData;
import com.suke.entry.GoodsEntry;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Goods pages of a category (classifyId "-1": all) and by keyword (code or name).
 */
public interface GoodsListApi {

    @GET("goods/list")
    Call<ApiResult<RspListData<GoodsEntry>>> list(@Query("classifyId") String classifyId,
                                                 @Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize);

    /**
     * Same paging parameters as list, but filtered by keyword instead of category.
     */
    @GET("goods/search")
    Call<ApiResult<RspListData<GoodsEntry>>> search(@Query("keyword") String keyword,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);
}
