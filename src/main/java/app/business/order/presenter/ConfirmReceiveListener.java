/*
 * Receive action listener: after loading closes, success tells the view onReceiveComplete.
 */
package app.business.order.presenter;

public class ConfirmReceiveListener extends ActionListener {

    public ConfirmReceiveListener(OrderPresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onDone() {
        presenter.getView().onReceiveComplete();
    }
}
