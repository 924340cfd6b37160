/*
 * Fetches one member by id and drives the details view through a loading cycle: the loading state
 * is shown before the request starts, and on either outcome it is hidden again before the member
 * or the error message is displayed.
 */
package app.module.member.mvp.presenter;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.member.api.MemberApi;
import app.module.member.mvp.contract.MemberDetailsPresenter;

import com.suke.entry.vip.MemberEntry;

/**
 * Loads one member with the figures the details screen shows.
 */
public class MemberDetailsPresenterImpl extends MemberDetailsPresenter {

    @Override
    public void loadMember(String memberId) {
        // getView is used here without a null check, so loadMember must only be called while a
        // view is attached.
        getView().showDetailsLoading();
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(MemberApi.class).getMember(memberId),
                new ResultCallback<MemberEntry>() {
                    @Override
                    public void onSuccess(MemberEntry data) {
                        // The answer can arrive after the view detached; then neither hideLoading
                        // nor the result is delivered.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showMemberDetails(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onLoadFailed(message);
                        }
                    }
                });
    }
}
