/*
 * Adds per-row selection to the flow list. A set of data indices, with header rows not counted, is
 * toggled, filled or cleared, and each change triggers a rebind. convert then draws the check box
 * from that set, and getSelectedIds maps the set back to entity ids in data order.
 */
package com.suke.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.flow.BillsEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Flow rows with a check box; the selection is kept by position.
 */
public class FlowBatchOperationAdapter extends FlowAdapter {

    /**
     * Holds data indices, not adapter positions, so the header count is subtracted before a lookup
     * and added back before a notify.
     */
    public final Set<Integer> selected = new HashSet<>();

    public FlowBatchOperationAdapter(List<BillsEntity> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillsEntity item) {
        super.convert(helper, item);
        // getLayoutPosition counts header views, so subtracting getHeaderLayoutCount gives the
        // data index; with one header, the row at layout position 3 checks index 2.
        boolean checked = selected.contains(helper.getLayoutPosition() - getHeaderLayoutCount());
        helper.setVisible(R.id.check_box, true)
                .setImageResource(R.id.check_box, checked ? R.mipmap.ic_selected_check : R.mipmap.ic_normal_check);
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    /**
     * Set.remove returns false when the index was absent, so one call either adds or removes it;
     * only that row is rebound, at its index plus the header count.
     */
    public void toggleSelected(int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /** The ids of the selected rows, in list order. */
    public List<String> getSelectedIds() {
        // Walks the data in order rather than the unordered set, which is what keeps the ids in
        // list order.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (selected.contains(i)) {
                ids.add(getData().get(i).getId());
            }
        }
        return ids;
    }

    public void selectAll(boolean all) {
        selected.clear();
        // The all flag is part of the loop condition, so false leaves the set empty and true adds
        // every index from 0 to size minus 1.
        for (int i = 0; all && i < getData().size(); i++) {
            selected.add(i);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectAll(false);
    }
}
