/*
 * Sends new goods and extra colour/size stock rows through GoodsApi. Each Retrofit call goes to
 * ApiManager's shared instance, which delivers the answer to the caller's ResultCallback.
 */
package app.store.product.mvp.model;

import com.suke.entry.GoodsEntry;
import com.suke.entry.NewGoodsEntry;
import com.suke.entry.stock.GoodsSizeStock;

import java.util.List;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.store.product.api.GoodsApi;

/**
 * Goods and their stock rows on the server.
 */
public class GoodsModel {

    /**
     * Looked up on each request instead of being held in a field.
     */
    private static GoodsApi api() {
        return ApiManager.Holder.INSTANCE.create(GoodsApi.class);
    }

    public void saveGoods(NewGoodsEntry entry, ResultCallback<GoodsEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().addGoods(entry), callback);
    }

    public void addSizeStocks(List<GoodsSizeStock> stocks, ResultCallback<List<GoodsSizeStock>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().addStocks(stocks), callback);
    }
}
