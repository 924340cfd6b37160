/*
 * Passes the list inside a paged SystemSettingEntry response to the cashier presenter's view, or
 * null when the response is null. Errors are reported by message alone. Unlike the payment
 * callbacks, no loading dialog is touched, and nothing runs without a view.
 */
package core.business.mvp.presenter;

import com.common.entry.RspListData;
import com.suke.entry.SystemSettingEntry;

import app.framework.http.ResultCallback;

public class SystemSettingCallback extends ResultCallback<RspListData<SystemSettingEntry>> {

    public final CashierPresenterImpl presenter;

    public SystemSettingCallback(CashierPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RspListData<SystemSettingEntry> data) {
        if (presenter.getView() != null) {
            presenter.getView().showSystemSettings(data == null ? null : data.getList());
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().onSettingError(message);
        }
    }
}
