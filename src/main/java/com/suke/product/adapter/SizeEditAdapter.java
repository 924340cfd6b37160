/*
 * Binds a draggable list of sizes, showing each size's value and registering the row body and its
 * delete button as child-click targets for the host.
 */
package com.suke.product.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;

import java.util.List;

public class SizeEditAdapter extends BaseItemDraggableAdapter<GoodsProperties, BaseViewHolder> {

    public SizeEditAdapter(@Nullable List<GoodsProperties> data) {
        super(R.layout.size_list_tem, data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GoodsProperties item) {
        viewHolder.setText(R.id.tv_size_name, item.getValue());
        // Only the ids are registered here; the adapter's child-click listener decides what a tap
        // does.
        viewHolder.addOnClickListener(R.id.layout_size_item)
                .addOnClickListener(R.id.btn_delete);
    }
}
