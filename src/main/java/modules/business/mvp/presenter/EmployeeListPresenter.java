package modules.business.mvp.presenter;

import modules.business.mvp.contract.EmployeeListContract;
import modules.sales.mvp.model.SalesModel;

/** The shop's employees, page by page. */
public class EmployeeListPresenter extends EmployeeListContract {

    public final SalesModel model = new SalesModel();
}
