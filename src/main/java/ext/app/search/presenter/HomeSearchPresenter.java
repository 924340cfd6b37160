/*
 * Runs the home tab's keyword search. searchGoods reads the view's current text and requests one
 * page of goods. The list is shown only while that text is unchanged, and errors go to
 * onSearchFailed when a view is still attached.
 */
package ext.app.search.presenter;

import com.common.entry.RspListData;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.GoodsEntry;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import core.app.mvp.model.GoodsListApi;
import ext.app.search.view.HomeSearchView;

/**
 * The home tab: goods by the typed keyword, 20 a page, and one goods' stock (model).
 */
public class HomeSearchPresenter extends BasePresenter<HomeSearchView> {

    /**
     * Page size sent with every search request; the page number is whatever the caller passes.
     */
    public static final int PAGE_SIZE = 20;

    public final HomeSearchModel model = new HomeSearchModel();

    public void searchGoods(int page) {
        if (getView() == null) {
            return;
        }
        // The keyword is captured here so the callback can compare it with the text on screen when
        // the answer arrives; for example, a reply for "abc" is ignored once the box reads "abcd".
        String keyword = getView().getSearchText();
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(GoodsListApi.class).search(keyword, page, PAGE_SIZE),
                new ResultCallback<RspListData<GoodsEntry>>() {
                    @Override
                    public void onSuccess(RspListData<GoodsEntry> data) {
                        // an answer to an older keyword is dropped
                        if (getView() != null && keyword.equals(getView().getSearchText())) {
                            // A null response reaches the view as a null list rather than being
                            // skipped.
                            getView().showGoodsList(data == null ? null : data.getList());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onSearchFailed(message);
                        }
                    }
                });
    }
}
