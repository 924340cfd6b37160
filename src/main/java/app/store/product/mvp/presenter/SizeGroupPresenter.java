/*
 * Loads one page of size groups through GoodsPropertiesModel and passes the rows, or the failure
 * message, to the attached ISizeGroupView.
 */
package app.store.product.mvp.presenter;

import com.common.entry.RspListData;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.params.QueryGoodsPropertiesParams;

import java.util.ArrayList;

import app.framework.http.ResultCallback;
import app.store.product.mvp.contract.ISizeGroupPresenter;
import app.store.product.mvp.model.GoodsPropertiesModel;

public class SizeGroupPresenter extends ISizeGroupPresenter {

    public GoodsPropertiesModel model = new GoodsPropertiesModel();

    @Override
    public void queryGroups(QueryGoodsPropertiesParams params) {
        // No loading state is shown or cleared around this query.
        model.queryProperties(params, new ResultCallback<RspListData<GoodsProperties>>() {
            @Override
            public void onSuccess(RspListData<GoodsProperties> data) {
                // The view may have detached while the request ran; the answer is then dropped.
                if (getView() != null) {
                    // A null page or a null list is shown as an empty list.
                    getView().showGroups(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().showSizeGroupError(message);
                }
            }
        });
    }
}
