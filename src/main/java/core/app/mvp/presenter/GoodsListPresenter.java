/*
 * Loads a category's goods page through GoodsListApi.list and passes the items, or the error
 * message, to the attached view.
 */
package core.app.mvp.presenter;

import com.common.entry.RspListData;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.GoodsEntry;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.app.mvp.contract.GoodsListView;
import core.app.mvp.model.GoodsListApi;

/**
 * One category's goods, a page of 20 at a time.
 */
public class GoodsListPresenter extends BasePresenter<GoodsListView> {

    public static final int PAGE_SIZE = 20;

    /**
     * The page is sent as pageNum without change, together with the fixed PAGE_SIZE, so callers
     * advance the page themselves.
     */
    public void getGoodsList(String classifyId, int page) {
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(GoodsListApi.class).list(classifyId, page, PAGE_SIZE),
                new ResultCallback<RspListData<GoodsEntry>>() {
                    @Override
                    public void onSuccess(RspListData<GoodsEntry> data) {
                        // The view is checked at response time, since it may have detached while
                        // the request ran; a late result is dropped.
                        if (getView() != null) {
                            getView().showGoodsList(data.getList());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().showGoodsListError(message);
                        }
                    }
                });
    }
}
