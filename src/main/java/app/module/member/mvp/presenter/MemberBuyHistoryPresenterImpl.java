/*
 * Requests one page of a member's purchases from the member API by id, page number and page size,
 * and passes the list or the error message to the view. No loading state is shown or hidden, so
 * any progress indicator is the screen's own business.
 */
package app.module.member.mvp.presenter;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.member.api.MemberApi;
import app.module.member.mvp.contract.MemberBuyHistoryPresenter;

import com.suke.entry.vip.MemberBuyGoods;

import java.util.List;

/**
 * Loads the goods a member bought, page by page.
 */
public class MemberBuyHistoryPresenterImpl extends MemberBuyHistoryPresenter {

    @Override
    public void loadBuyHistory(String memberId, int pageNum, int pageSize) {
        // pageNum and pageSize go to the server unchanged; no range check is made here.
        ApiManager.Holder.INSTANCE.enqueue(
                ApiManager.Holder.INSTANCE.create(MemberApi.class).getBuyHistory(memberId, pageNum, pageSize),
                new ResultCallback<List<MemberBuyGoods>>() {
                    @Override
                    public void onSuccess(List<MemberBuyGoods> data) {
                        // Skipped when the view detached while the request was pending, so a
                        // closed screen is not touched.
                        if (getView() != null) {
                            getView().showGoods(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onLoadFailed(message);
                        }
                    }
                });
    }
}
