/*
 * Receives one page of goods, or the error message instead.
 */
package core.app.mvp.contract;

import com.suke.entry.GoodsEntry;

import java.util.List;

public interface GoodsListView {

    void showGoodsListError(String msg);

    void showGoodsList(List<GoodsEntry> goodsList);
}
