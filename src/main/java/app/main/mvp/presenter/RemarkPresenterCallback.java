/*
 * Relays a remark answer to RemarkPresenterImpl's current view, ending the loading before the
 * outcome.
 */
package app.main.mvp.presenter;

/**
 * The order remark's answer, told to the screen while it is open.
 */
public class RemarkPresenterCallback {

    public final RemarkPresenterImpl presenter;

    public RemarkPresenterCallback(RemarkPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onSuccess() {
        if (presenter.getView() != null) {
            presenter.getView().onLoadingFinished();
            presenter.getView().onSuccess();
        }
    }

    /**
     * The code is not used; a failure reaches the view as onWarning with the message only.
     */
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().onLoadingFinished();
            presenter.getView().onWarning(message);
        }
    }
}
