/*
 * Binds each saved temporary entry to a row showing its title. The delete area's clicks are
 * reported through the adapter's child-click callbacks.
 */
package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.TemporaryEntry;

import java.util.List;

public class TemporaryListAdapter extends BaseQuickAdapter<TemporaryEntry, BaseViewHolder> {

    public TemporaryListAdapter(@Nullable List<TemporaryEntry> data) {
        super(R.layout.item_temporary_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TemporaryEntry item) {
        helper.setText(R.id.tv_temporary_title, item.getTitle())
                .addOnClickListener(R.id.ll_delete);
    }
}
