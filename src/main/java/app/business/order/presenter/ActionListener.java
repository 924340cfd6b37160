package app.business.order.presenter;

/**
 * The outcome of one order action, told to the order list's presenter.
 */
public abstract class ActionListener {

    public final OrderPresenterImpl presenter;

    public ActionListener(OrderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /** Runs with the view attached, after the loading dialog is closed. */
    public abstract void onDone();

    public void onSuccess() {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            onDone();
        }
    }

    public void onError(int code, String message) {
        presenter.onActionFailed(code, message);
    }
}
