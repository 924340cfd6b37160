/*
 * Handles a tap on a held order. It calls c() on the list and records the position in the same
 * delete index the delete tap uses. It then passes the order to onRestore when a listener is set.
 */
package feature.app.ui.sales;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.entry.TemporaryEntry;
import com.suke.ui.sales.TemporaryBottomList;

import modules.sales.ui.order.TemporaryItemClickListener;

/** A held order tapped: the list closes and the order comes back into the cart. */
public class TemporaryListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final TemporaryBottomList list;

    public TemporaryListItemClickListener(TemporaryBottomList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        list.c();
        // Restore and delete share this index, so a later read of it reflects whichever of the two
        // taps came last.
        TemporaryBottomList.setDeleteIndex(list, position);
        if (TemporaryBottomList.getItemClickListener(list) != null) {
            ((TemporaryItemClickListener) TemporaryBottomList.getItemClickListener(list))
                    .onRestore((TemporaryEntry) adapter.getItem(position));
        }
    }
}
