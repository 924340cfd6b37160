/*
 * Callbacks through which an employee list load reports either its rows or an error message.
 */
package modules.business.mvp.contract;

import com.suke.entry.EmployeeEntry;

import java.util.List;

public interface EmployeeListView {

    void showEmployees(List<EmployeeEntry> employees);

    void onRequestError(String error);
}
