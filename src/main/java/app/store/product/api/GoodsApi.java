package app.store.product.api;

import com.common.entry.RspListData;
import com.suke.entry.GoodsBarcode;
import com.suke.entry.GoodsEntry;
import com.suke.entry.NewGoodsEntry;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.params.AddGoodsPropertiesParams;
import com.suke.product.params.QueryGoodsPropertiesParams;

import java.util.List;

import app.framework.http.ApiResult;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Goods, their stock rows and barcodes, and the goods properties (colours, sizes, brands ...).
 */
public interface GoodsApi {

    /** JSON array [{id, value}]: the values in their new order. */
    @POST("goods/properties/updateBatch")
    Call<ApiResult<Boolean>> updateBatch(@Body RequestBody body);

    /** Answers the stored property. */
    @POST("goods/properties/add")
    Call<ApiResult<GoodsProperties>> addProperties(@Body AddGoodsPropertiesParams params);

    /** One page of the properties of obj.typeId under obj.pid, in order. */
    @POST("goods/properties/list")
    Call<ApiResult<RspListData<GoodsProperties>>> queryProperties(@Body QueryGoodsPropertiesParams params);

    /** {id, value}; answers the stored property. */
    @POST("goods/properties/update")
    Call<ApiResult<GoodsProperties>> updateProperties(@Body GoodsProperties properties);

    @POST("goods/properties/delete/{id}")
    Call<ApiResult<Boolean>> deleteProperties(@Path("id") String id);

    /** A new goods with its stock rows in the store; answers the stored goods. */
    @POST("goods/add")
    Call<ApiResult<GoodsEntry>> addGoods(@Body NewGoodsEntry entry);

    /** New colour/size rows of existing goods; answers the stored rows. */
    @POST("goods/stock/add")
    Call<ApiResult<List<GoodsSizeStock>>> addStocks(@Body List<GoodsSizeStock> stocks);

    /** Whether another colour/size already carries the barcode. */
    @GET("goods/barcode/check")
    Call<ApiResult<GoodsBarcode>> checkBarcode(@Query("goodsCode") String goodsCode, @Query("colorId") String colorId,
                                               @Query("sizeId") String sizeId, @Query("barcode") String barcode);

    /** The image of a goods' colour, given one of the colour's stock rows; answers that row. */
    @POST("goods/color/image")
    Call<ApiResult<GoodsSizeStock>> updateColorImage(@Query("colorStockId") String colorStockId,
                                                     @Query("imagePath") String imagePath);
}
