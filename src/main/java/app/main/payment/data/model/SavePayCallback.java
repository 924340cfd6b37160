/*
 * Relays a payment record save: the returned id goes to PaymentModel.savedId before onSaved, and a
 * failure passes only its message to the listener, leaving savedId as it was.
 */
package app.main.payment.data.model;

import app.framework.http.ResultCallback;
import app.main.ui.more.SaveResultListener;

public class SavePayCallback extends ResultCallback<String> {

    public final PaymentModel model;
    public final SaveResultListener listener;

    public SavePayCallback(PaymentModel model, SaveResultListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String id) {
        model.savedId = id;
        listener.onSaved();
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
