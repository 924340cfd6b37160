/*
 * Forwards a tap, with the tapped view, to the batch activity's onSelectionAll;
 * DebouncingOnClickListener drops a tap that follows another too quickly.
 */
package app.main.ui.bill.flow;

import android.view.View;

import com.suke.ui.bill.flow.FlowBatchOperationActivity;
import com.suke.ui.bill.flow.FlowBatchOperationActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class SelectionAllClickListener extends DebouncingOnClickListener {

    public final FlowBatchOperationActivity target;

    public SelectionAllClickListener(FlowBatchOperationActivity_ViewBinding binding, FlowBatchOperationActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSelectionAll(v);
    }
}
