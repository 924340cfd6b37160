/*
 * Queues the goods-stock request for one goods code and store on the shared ApiManager instance,
 * which reports the answer to the given callback.
 */
package ext.app.search.presenter;

import com.suke.entry.stock.GoodsStock;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;

public class HomeSearchModel {

    public void loadGoodsStock(String goodsCode, String storeId, ResultCallback<GoodsStock> callback) {
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(HomeSearchApi.class).goodsStock(goodsCode, storeId), callback);
    }
}
