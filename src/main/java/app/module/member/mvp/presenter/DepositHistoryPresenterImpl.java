/*
 * Posts the deposit query as a JSON request body to the member API and hands the answer to the
 * attached view. No loading state is shown or hidden here; the view receives either the list
 * through showHistory or the message through onDepositHistoryError. The error code is not passed
 * on.
 */
package app.module.member.mvp.presenter;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.member.api.MemberApi;
import app.module.member.mvp.contract.DepositHistoryPresenter;

import com.suke.entry.vip.DepositHistoryEntry;
import com.suke.member.params.DepositHistoryParam;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads a member's deposits, page by page.
 */
public class DepositHistoryPresenterImpl extends DepositHistoryPresenter {

    @Override
    public void loadDepositHistory(DepositHistoryParam param) {
        // buildToJson supplies the body text; the application/json media type tells the server to
        // parse that body as JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.buildToJson());
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(MemberApi.class).getDepositHistory(body),
                new ResultCallback<List<DepositHistoryEntry>>() {
                    @Override
                    public void onSuccess(List<DepositHistoryEntry> data) {
                        // The view may have been detached by the time the answer arrives, so each
                        // callback checks it first and otherwise drops the result.
                        if (getView() != null) {
                            getView().showHistory(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onDepositHistoryError(message);
                        }
                    }
                });
    }
}
