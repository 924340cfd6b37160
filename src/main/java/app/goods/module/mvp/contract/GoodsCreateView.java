package app.goods.module.mvp.contract;

import com.suke.entry.NewGoodsEntry;

public interface GoodsCreateView {

    void showMessage(String message);

    /** Closes the loading tip. */
    void reloadData();

    void onSaveSuccess(NewGoodsEntry entry);

    /** Shows the loading tip. */
    void onLoadError();
}
