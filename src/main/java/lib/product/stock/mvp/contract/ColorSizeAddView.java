/*
 * Callbacks through which the screen that adds colour/size stock rows receives save progress and
 * results.
 */
package lib.product.stock.mvp.contract;

import com.suke.entry.stock.GoodsSizeStock;

import java.util.List;

public interface ColorSizeAddView {

    void showMessage(String msg);

    void showLoadingDialog();

    void hideLoading();

    void onSaveSuccess(List<GoodsSizeStock> allStocks);
}
