package base.app.api;

import app.framework.http.ApiResult;

import com.common.entry.RspListData;
import com.suke.entry.SupplierEntry;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop's suppliers.
 */
public interface SupplierApi {

    /**
     * One page of suppliers whose name or phone contains content (all when empty).
     */
    @GET("supplier/list")
    Call<ApiResult<RspListData<SupplierEntry>>> getSuppliers(@Query("content") String content,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * JSON SupplierEntry {name, telephone, beginCost, address, remark}; answers the stored supplier.
     */
    @POST("supplier/add")
    Call<ApiResult<SupplierEntry>> addSupplier(@Body RequestBody body);
}
