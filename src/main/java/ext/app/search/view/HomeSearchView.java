/*
 * Lists what the home search screen must offer its presenter and callbacks: the typed search text,
 * and places to show goods lists, stock rows, uploaded image paths and failure messages.
 */
package ext.app.search.view;

import com.suke.entry.GoodsEntry;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.stock.GoodsStock;

import java.util.List;

public interface HomeSearchView {

    /**
     * Read twice per search: once when the request is sent and again when its answer arrives.
     */
    String getSearchText();

    void showGoodsList(List<GoodsEntry> goodsInfoList);

    void showMessage(String message);

    void onRequestFailed(String message);

    /** An image was uploaded: put it on the chosen colour. */
    void updateColorStock(String imagePath);

    void onSizeStockLoaded(GoodsSizeStock sizeStockEntry);

    void onGoodsStockLoaded(GoodsStock goodsStockEntry);

    void onSearchFailed(String message);

    void onSaveFailed(String message);

    void onEmptyData();

    void showLoading();
}
