/*
 * Serialises the search conditions to JSON, posts them through the shared ApiManager, and hands
 * the view either the parsed MemberConditionEntry or the server's error message.
 */
package app.modules.member.mvp.presenter;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.member.api.MemberApi;
import app.modules.member.mvp.view.MemberSearchView;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.vip.MemberConditionEntry;
import com.suke.member.params.MemberSearchConditionParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server for one page of members matching the conditions.
 */
public class MemberSearchPresenter extends BasePresenter<MemberSearchView> {

    public void searchMembers(MemberSearchConditionParams params) {
        // The JSON string from buildToJson() is sent as the request body with the application/json
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.buildToJson());
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(MemberApi.class).searchMembers(body),
                new ResultCallback<MemberConditionEntry>() {
                    @Override
                    public void onSuccess(MemberConditionEntry data) {
                        // The view can detach while the request is in flight; in that case the
                        // result is dropped.
                        if (getView() != null) {
                            // A null payload becomes an empty MemberConditionEntry, so
                            // showSearchResult is never handed null.
                            getView().showSearchResult(data == null ? new MemberConditionEntry() : data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().showError(message);
                        }
                    }
                });
    }
}
