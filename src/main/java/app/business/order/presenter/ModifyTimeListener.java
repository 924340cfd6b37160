/*
 * Create-time action listener: after loading closes, success calls onModifyCreateTimeSuccess.
 */
package app.business.order.presenter;

public class ModifyTimeListener extends ActionListener {

    public ModifyTimeListener(OrderPresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onDone() {
        presenter.getView().onModifyCreateTimeSuccess();
    }
}
