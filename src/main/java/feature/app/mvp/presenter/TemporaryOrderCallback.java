/*
 * Reports the answer to the hold-order request to the sale view. On success it hides the progress,
 * shows 挂单成功 and calls clearCart. On failure it hides the progress and passes the message to
 * onLoadFailed.
 */
package feature.app.mvp.presenter;

import com.suke.entry.TemporaryEntry;

import app.framework.http.ResultCallback;

/** The cart is held: it empties and the held orders reload. */
public class TemporaryOrderCallback extends ResultCallback<TemporaryEntry> {

    public final SaleOrderPresenter presenter;

    public TemporaryOrderCallback(SaleOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TemporaryEntry data) {
        if (presenter.getView() != null) {
            // hideProgress comes first on both outcomes; nothing runs when the view is detached.
            presenter.getView().hideProgress();
            presenter.getView().showToast("挂单成功");
            presenter.getView().clearCart();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideProgress();
            presenter.getView().onLoadFailed(message);
        }
    }
}
