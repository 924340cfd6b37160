/*
 * Binds supplier rows with their names and, when showIndex is set, an index header shown only on
 * the first row of each run of equal index values. The side-slip area is always hidden.
 */
package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.SupplierEntry;

import java.util.List;

public class SupplierListAdapter extends BaseQuickAdapter<SupplierEntry, BaseViewHolder> {

    public boolean showIndex = false;

    public SupplierListAdapter(@Nullable List<SupplierEntry> data, boolean showIndex) {
        super(R.layout.item_supplier, data);

        this.showIndex = showIndex;
    }

    @Override
    public void convert(BaseViewHolder helper, SupplierEntry item) {
        // The layout position decides whether a header is needed, by comparing this entry with the
        // one before it in mData.
        int index = helper.getLayoutPosition();
        helper.setText(R.id.tv_name, item.getName());
        if (showIndex) {
            helper.setText(R.id.tv_index, item.getIndex());

            boolean showChar = false;
            // A position of -1 keeps the header hidden. For example, the indices A, A, B show
            // headers on rows 0 and 2.
            if (index >= 0) {
                if (index == 0) {
                    showChar = true;
                } else {
                    SupplierEntry pre = mData.get(index - 1);
                    showChar = !pre.getIndex().equals(item.getIndex());
                }
            }
            helper.setGone(R.id.tv_index, showChar);
        } else {
            helper.setGone(R.id.tv_index, false);
        }
        helper.setGone(R.id.id_sideslip_wrapper, false);
    }
}
