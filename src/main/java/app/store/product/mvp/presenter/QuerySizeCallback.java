/*
 * Routes the answer to a size-list query to the SizeEditPresenter's view, if one is attached: the
 * page's rows on success, the server message on failure.
 */
package app.store.product.mvp.presenter;

import com.common.entry.RspListData;
import com.suke.entry.properties.GoodsProperties;

import java.util.ArrayList;

import app.framework.http.ResultCallback;
import app.store.product.mvp.contract.ISizeEditView;

/**
 * Answer of the size query: the page's sizes go to the view.
 */
public class QuerySizeCallback extends ResultCallback<RspListData<GoodsProperties>> {

    public final SizeEditPresenter presenter;

    public QuerySizeCallback(SizeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RspListData<GoodsProperties> data) {
        // The view is read when the answer arrives; answers arriving after detach are dropped.
        ISizeEditView view = presenter.getView();
        if (view != null) {
            // A null page or a null list becomes an empty list, so showSizes never gets null.
            view.showSizes(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
        }
    }

    @Override
    public void onError(int code, String message) {
        ISizeEditView view = presenter.getView();
        if (view != null) {
            view.showSizeError(message);
        }
    }
}
