/*
 * Delivers the result of the level query to VipLevelPresenter's view. In both outcomes the loading
 * state is hidden before the levels or the error message are shown, so the indicator never stays
 * up while content is displayed.
 */
package app.module.member.mvp.presenter;

import app.framework.http.ResultCallback;

import com.suke.entry.vip.MemberLevel;

import java.util.List;

/**
 * Answer of the level list: the levels, or the error, go to the presenter's view.
 */
public class LevelLoadCallback extends ResultCallback<List<MemberLevel>> {

    public final VipLevelPresenter presenter;

    public LevelLoadCallback(VipLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MemberLevel> data) {
        // Null when the screen went away before the answer arrived; the result is then dropped and
        // nothing is hidden or shown.
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showLevels(data);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showLoadFailed(message);
        }
    }
}
