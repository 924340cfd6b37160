/*
 * Lists size groups, one row per entry, each showing a display name and the group's value.
 */
package com.suke.product.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;

import java.util.List;

public class SizeGroupAdapter extends BaseQuickAdapter<GoodsProperties, BaseViewHolder> {

    public SizeGroupAdapter(@Nullable List<GoodsProperties> data) {
        super(R.layout.size_group_list_tem, data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GoodsProperties item) {
        // A null entry leaves the row with whatever it showed before.
        if (item == null) {
            return;
        }
        // The value stands in for an empty name, so such a row shows the value twice.
        String name = TextUtils.isEmpty(item.getName()) ? item.getValue() : item.getName();
        viewHolder.setText(R.id.tv_size_group_name, name)
                .setText(R.id.tv_size_group_value, item.getValue());
    }

}
