/*
 * Handles pull-to-refresh on the employee list. It resets paging to page 1, clears the adapter and
 * requests the first 50 employees of the device's company. The reply goes through
 * EmployeeListLoadCallback to the view.
 */
package modules.business.ui.listener;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.ui.sales.EmployeeListActivity;

import java.util.ArrayList;

import modules.business.mvp.presenter.EmployeeListLoadCallback;
import modules.business.mvp.presenter.EmployeeListPresenter;

/** A pull starts again from page 1. */
public class EmployeeRefreshListener implements JSwipeRefreshLayout.OnPullRefreshListener {

    public final EmployeeListActivity activity;

    public EmployeeRefreshListener(EmployeeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        EmployeeListActivity.setPageIndex(activity, 1);
        EmployeeListActivity.setLoadingMore(activity, false);
        // Clearing before the request keeps rows from earlier pages from staying above the fresh
        // first page.
        EmployeeListActivity.getAdapter(activity).setNewData(new ArrayList<>());
        EmployeeListPresenter presenter = (EmployeeListPresenter) activity.presenter;
        // The page index (1) and the page size (50) are fixed here. The company comes from the
        // activity's device info.
        presenter.model.getEmployeeList(1, 50, EmployeeListActivity.getDeviceInfo(activity).getCompanyId(),
                new EmployeeListLoadCallback(presenter));
    }
}
