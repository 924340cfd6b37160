/*
 * Handles taps on child views of a batch-edit row, told apart by view id. A tap on the row content
 * flips that row's selection and then refreshes the select-all state; the delete button asks the
 * activity to confirm deleting that row's member by id. Taps on any other child view are ignored.
 */
package app.module.member.ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.member.R;
import com.suke.member.adapter.MemberBatchEditAdapter;
import com.suke.member.ui.edit.VipBatchEditActivity;

/**
 * A row of the batch list: a tap ticks or unticks it, the swiped-in button deletes the member.
 */
public class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final VipBatchEditActivity activity;

    public ItemChildClickListener(VipBatchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MemberBatchEditAdapter editAdapter = VipBatchEditActivity.getAdapter(activity);
        if (view.getId() == R.id.layout_content) {
            // refreshSelectAllState is called after the flip, so it reads the updated selection.
            editAdapter.setItemSelected(position, !editAdapter.isItemSelected(position));
            VipBatchEditActivity.refreshSelectAllState(activity);
        } else if (view.getId() == R.id.btn_member_delete) {
            // Only the id is passed on; deletion waits for the confirmation.
            VipBatchEditActivity.confirmDelete(activity, editAdapter.getItem(position).getId());
        }
    }
}
