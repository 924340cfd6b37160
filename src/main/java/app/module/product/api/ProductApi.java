package app.module.product.api;

import com.suke.entry.stock.StoreStockEntity;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductApi {

    /** The stock of one goods (one colour, or all colours for "") in every store of the company. */
    @GET("goods/store/stock")
    Call<ApiResult<StoreStockEntity>> queryStoreStock(@Query("goodsId") String goodsId, @Query("colorId") String colorId);
}
