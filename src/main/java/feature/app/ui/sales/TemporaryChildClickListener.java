/*
 * Handles a child-view tap in the held-order list. It records the tapped position as the delete
 * index, then passes the held order at that position to the list's listener through onDelete.
 */
package feature.app.ui.sales;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.entry.TemporaryEntry;
import com.suke.ui.sales.TemporaryBottomList;

import modules.sales.ui.order.TemporaryItemClickListener;

/** 删除 on a held order: asks before deleting it. */
public class TemporaryChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final TemporaryBottomList list;

    public TemporaryChildClickListener(TemporaryBottomList list) {
        this.list = list;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The index is stored before the listener runs, and it is stored even when no listener is
        // set.
        TemporaryBottomList.setDeleteIndex(list, position);
        if (TemporaryBottomList.getItemClickListener(list) != null) {
            ((TemporaryItemClickListener) TemporaryBottomList.getItemClickListener(list))
                    .onDelete((TemporaryEntry) adapter.getItem(position));
        }
    }
}
