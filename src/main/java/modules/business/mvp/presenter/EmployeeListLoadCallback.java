/*
 * Delivers the result of an employee list request to the presenter's view. A page goes to
 * showEmployees and a failure's message goes to onRequestError. Nothing is delivered once the view
 * has detached.
 */
package modules.business.mvp.presenter;

import com.common.entry.RspListData;
import com.suke.entry.EmployeeEntry;

import app.framework.http.ResultCallback;

public class EmployeeListLoadCallback extends ResultCallback<RspListData<EmployeeEntry>> {

    public final EmployeeListPresenter presenter;

    public EmployeeListLoadCallback(EmployeeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RspListData<EmployeeEntry> page) {
        if (presenter.getView() != null) {
            // A null page reaches showEmployees as a null list, so the view has to accept null.
            presenter.getView().showEmployees(page == null ? null : page.getList());
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().onRequestError(message);
        }
    }
}
