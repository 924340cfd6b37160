/*
 * Delivers the result of saving new goods to GoodsCreateView through the presenter's current view.
 * On success, the entry that was sent gets the stored goods attached before the view receives it.
 * On error, the view shows the message. Either way the loading tip is closed first.
 */
package app.goods.module.mvp.presenter;

import com.suke.entry.GoodsEntry;
import com.suke.entry.NewGoodsEntry;

import app.framework.http.ResultCallback;
import app.goods.module.mvp.contract.GoodsCreateView;

/**
 * Answer of GoodsApi.addGoods: the entry sent, with the goods as stored, goes to the view.
 */
public class SaveCallback extends ResultCallback<GoodsEntry> {

    public final GoodsCreatePresenter presenter;
    public final NewGoodsEntry entry;

    public SaveCallback(GoodsCreatePresenter presenter, NewGoodsEntry entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void onSuccess(GoodsEntry goods) {
        GoodsCreateView view = presenter.getView();
        // A null view means no view is attached to the presenter, and the answer is dropped.
        if (view != null) {
            view.reloadData();
            // With no goods data in the answer, the entry reaches the view as it was sent.
            if (goods != null) {
                entry.setGoods(goods);
            }
            view.onSaveSuccess(entry);
        }
    }

    @Override
    public void onError(int code, String message) {
        GoodsCreateView view = presenter.getView();
        if (view != null) {
            view.reloadData();
            view.showMessage(message);
        }
    }
}
