/*
 * Result callback for an order's label request. The returned labels go to PrintManager.printTags.
 * A print success becomes the listener's onSuccess, and a print failure becomes onError with code
 * 0 and the printer's tips. A failed request passes its own code and message straight through.
 */
package app.business.order.model;

import com.suke.data.param.PrintTagParam;

import java.util.List;

import app.business.order.presenter.PrintLabelListener;
import app.framework.http.ResultCallback;

/**
 * The order's labels from the server go to the printer.
 */
public class PrintLabelCallback extends ResultCallback<List<PrintTagParam>> {

    public final PrintManager printManager;
    public final PrintLabelListener listener;

    public PrintLabelCallback(PrintManager printManager, PrintLabelListener listener) {
        this.printManager = printManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<PrintTagParam> labels) {
        printManager.printTags(labels, (success, tips) -> {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onError(0, tips);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        listener.onError(code, message);
    }
}
