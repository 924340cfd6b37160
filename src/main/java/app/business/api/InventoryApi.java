package app.business.api;

import com.suke.data.param.ChangeStockParam;
import com.suke.entry.inventory.InventoryDetailEntity;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Stocktake orders (盘点单, order type 4).
 */
public interface InventoryApi {

    /** Starts counting the order on this device: status 0 becomes 1 (盘点中). */
    @POST("inventory/select/{id}")
    Call<ApiResult<Object>> selectOrder(@Path("id") String id);

    /** The counted sizes: their stock becomes the counted number, the order is done (status 3). */
    @POST("inventory/stock")
    Call<ApiResult<Object>> changeStock(@Body ChangeStockParam param);

    /** The result: counts before and after, gains and losses, one row per counted size. */
    @GET("inventory/detail/{id}")
    Call<ApiResult<InventoryDetailEntity>> getDetail(@Path("id") String id, @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);
}
