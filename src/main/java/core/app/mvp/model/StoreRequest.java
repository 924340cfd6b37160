/*
 * Fetches a company's store list asynchronously. The nested Retrofit interface declares the GET,
 * and getStores builds that call through the shared ApiManager and enqueues it with the caller's
 * callback.
 */
package core.app.mvp.model;

import com.suke.entry.StoreInfo;

import java.util.List;

import app.framework.http.ApiManager;
import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The company's stores, from the server.
 */
public class StoreRequest {

    public interface StoreApi {
        @GET("store/list")
        Call<ApiResult<List<StoreInfo>>> getStores(@Query("companyId") String companyId);
    }

    public void getStores(String companyId, ResultCallback<List<StoreInfo>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(StoreApi.class).getStores(companyId), callback);
    }
}
