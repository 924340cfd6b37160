/*
 * Sits between VipLevelView and VipLevelModel. loadLevels queries the levels and lets
 * LevelLoadCallback show them; deleteLevel removes one level on the server and, on success, drops
 * its row from the list by adapter position.
 */
package app.module.member.mvp.presenter;

import app.framework.http.ResultCallback;
import app.module.member.mvp.model.VipLevelModel;
import app.module.member.mvp.view.VipLevelView;

import com.jzw.mvp.core.presenter.BasePresenter;

/**
 * Lists the member levels, and deletes one in the level manager.
 */
public class VipLevelPresenter extends BasePresenter<VipLevelView> {

    public VipLevelModel model = new VipLevelModel();

    /**
     * Without an attached view no request is sent at all.
     */
    public void loadLevels(String companyId) {
        if (getView() != null) {
            model.queryLevels(companyId, new LevelLoadCallback(this));
        }
    }

    /**
     * removeItem works by position, so position must still be the row of levelId when the answer
     * arrives; the progress call needs an attached view.
     */
    public void deleteLevel(String levelId, int position) {
        getView().showProgress();
        model.deleteLevel(levelId, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // The row is removed only after the server confirms; on error the list stays
                    // as it was.
                    getView().removeItem(position);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showMessage(message);
                }
            }
        });
    }
}
