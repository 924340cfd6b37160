/*
 * Maps the checked option of the print radio group to the activity's print flag.
 */
package lib.module.member.ui.listener;

import android.widget.RadioGroup;

import com.suke.member.R;
import com.suke.member.ui.details.VipDepositActivity;

/**
 * 打印 / 不打印 the deposit slip (printOrder 1 / 0).
 */
public class PrintOrderListener implements RadioGroup.OnCheckedChangeListener {

    public final VipDepositActivity activity;

    public PrintOrderListener(VipDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only btn_print_not gives 0. Any other id gives 1, including -1, which RadioGroup reports
        // when the selection is cleared.
        VipDepositActivity.setPrintOrder(activity, checkedId == R.id.btn_print_not ? 0 : 1);
    }
}
