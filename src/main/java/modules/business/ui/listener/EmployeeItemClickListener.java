/*
 * Finishes the employee list screen with RESULT_OK when an employee is tapped. The tapped
 * EmployeeEntry goes under the extra "employee", so the screen that started this one for a result
 * receives the choice.
 */
package modules.business.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.entry.EmployeeEntry;
import com.suke.ui.sales.EmployeeListActivity;

/** The tapped employee goes back as "employee". */
public class EmployeeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final EmployeeListActivity activity;

    public EmployeeItemClickListener(EmployeeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EmployeeEntry employee = (EmployeeEntry) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("employee", employee);
        // setResult has to run before finish so the result is attached when the activity closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
