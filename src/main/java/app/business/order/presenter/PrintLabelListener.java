/*
 * Label print listener: after loading closes, success calls the view's onPrintLabelSuccess.
 */
package app.business.order.presenter;

public class PrintLabelListener extends ActionListener {

    public PrintLabelListener(OrderPresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onDone() {
        presenter.getView().onPrintLabelSuccess();
    }
}
