package ext.app.search.presenter;

import com.suke.entry.stock.GoodsStock;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeSearchApi {

    /** One goods with its colours and their sizes' stock in the store. */
    @GET("goods/stock")
    Call<ApiResult<GoodsStock>> goodsStock(@Query("goodsCode") String goodsCode, @Query("storeId") String storeId);
}
