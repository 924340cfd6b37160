/*
 * On confirmation, marks the held order as current, shows progress and asks the presenter's model
 * to delete it by id, with the presenter's onTemporaryDeleted as the callback.
 */
package modules.sales.ui.order;

import com.suke.entry.TemporaryEntry;
import com.suke.ui.sales.SaleOrderFragment;

import app.common.dialog.ConfirmDialog;
import modules.sales.mvp.presenter.SaleOrderPresenterImpl;

/** 删除 confirmed: the held order is deleted on the server. */
public class TemporaryDeleteListener implements ConfirmDialog.OnConfirmListener {

    public final SaleOrderFragment fragment;
    public final TemporaryEntry temporary;

    public TemporaryDeleteListener(SaleOrderFragment fragment, TemporaryEntry temporary) {
        this.fragment = fragment;
        this.temporary = temporary;
    }

    @Override
    public void onConfirm() {
        // currentTemporary is set before the request, so it already names this order when the
        // presenter's callback runs.
        fragment.currentTemporary = temporary;
        // The cast needs the fragment's presenter to be a SaleOrderPresenterImpl for its model;
        // any other kind throws ClassCastException.
        SaleOrderPresenterImpl presenter = (SaleOrderPresenterImpl) fragment.presenter;
        fragment.showProgress();
        presenter.model.deleteTemporary(temporary.getId(), presenter::onTemporaryDeleted);
    }
}
