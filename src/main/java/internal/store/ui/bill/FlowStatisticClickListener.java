/*
 * Forwards a click on the flow statistics control to FlowFragment.onFlowStatistic, passing the
 * clicked view along.
 */
package internal.store.ui.bill;

import android.view.View;

import com.suke.ui.bill.FlowFragment;
import com.suke.ui.bill.FlowFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class FlowStatisticClickListener extends DebouncingOnClickListener {

    public final FlowFragment target;

    public FlowStatisticClickListener(FlowFragment_ViewBinding binding, FlowFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls doClick only for the clicks it lets through, so fast
        // repeated taps reach the fragment once.
        target.onFlowStatistic(v);
    }
}
