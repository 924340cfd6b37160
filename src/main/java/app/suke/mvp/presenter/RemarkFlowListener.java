/*
 * Forwards a flow remark outcome to the view of RemarkFlowPresenterImpl. Both paths hide loading
 * and then report success or the failure message; without an attached view nothing happens.
 */
package app.suke.mvp.presenter;

/**
 * The flow remark's answer, told to the screen while it is open.
 */
public class RemarkFlowListener {

    public final RemarkFlowPresenterImpl presenter;

    public RemarkFlowListener(RemarkFlowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onSuccess() {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().onRemarkSuccess();
        }
    }

    /**
     * The code is not passed to the view; only the message is.
     */
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().onRemarkFailed(message);
        }
    }
}
