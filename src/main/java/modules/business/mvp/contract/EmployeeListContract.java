/*
 * Ties the employee-list presenter base to EmployeeListView as its view type.
 */
package modules.business.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class EmployeeListContract extends BasePresenter<EmployeeListView> {
}
