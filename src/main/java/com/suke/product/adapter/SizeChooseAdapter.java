/*
 * Shows a list of size groups, each row naming the group and laying out its sizes as tappable
 * chips in a flex layout, and tracks which sizes of one group are checked. Check state lives in
 * checkedMap, keyed by size id. setChildrenChecked clears the map on every call, so it only ever
 * describes the children of a single row, normally selectedPosition. selectItem moves that
 * selection and refreshes both affected rows, convert reads the map to style each chip, and
 * getCheckedItem turns the map back into a group holding only its checked sizes.
 */
package com.suke.product.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.product.R;

import core.common.util.helper.AppUtils;

import app.module.product.adapter.SizeItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SizeChooseAdapter extends BaseQuickAdapter<ProSizeProperties, BaseViewHolder> {
    public LayoutInflater inflater;
    /**
     * Row whose children the entries in checkedMap refer to; starts at the first row.
     */
    public int selectedPosition = 0;
    public ArrayMap<String, Boolean> checkedMap = new ArrayMap<>();

    public SizeChooseAdapter(@Nullable List<ProSizeProperties> data, Context context) {
        super(R.layout.size_choose_list_item, data);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null when the map is empty or no child of the selected row is checked. Otherwise the
     * item getItem returns for that row is given a child list of only its checked sizes, in their
     * original order, and that item is returned: for children A, B and C with A and C checked, it
     * comes back holding [A, C].
     */
    public ProSizeProperties getCheckedItem() {
        if (checkedMap.size() == 0)
            return null;

        List<GoodsProperties> showItems = new ArrayList<>();
        for (GoodsProperties size : getItem(selectedPosition).getChild()) {
            String sizeId = size.getId();
            if (checkedMap.containsKey(sizeId) && checkedMap.get(sizeId))
                showItems.add(size);
        }
        if (AppUtils.isEmpty(showItems))
            return null;
        ProSizeProperties sizeProperties = getItem(selectedPosition);
        sizeProperties.setChild(showItems);
        return sizeProperties;
    }

    /**
     * Rows without children are ignored. When switching rows, the old row is unchecked and redrawn
     * first; the following setChildrenChecked call clears the map again, so only the new row's
     * entries remain.
     */
    public void selectItem(int position, boolean selected) {
        if (AppUtils.isEmpty(getItem(position).getChild()))
            return;

        if (position != selectedPosition) {
            setChildrenChecked(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        setChildrenChecked(position, selected);
        selectedPosition = position;
        notifyItemChanged(position);
    }

    /**
     * 设置子节点全被选中状态
     */
    public final void setChildrenChecked(int sizePosition, boolean selected) {
        // Clearing first drops every entry left from another row, which is why the map never mixes
        // groups.
        checkedMap.clear();
        for (GoodsProperties property : getItem(sizePosition).getChild()) {
            checkedMap.put(property.getId(), selected);
        }
    }

    /**
     * Counts the children whose id maps to true; a row with no children counts as all checked,
     * because 0 equals 0.
     */
    public boolean isAllChildrenChecked(int position) {
        List<GoodsProperties> children = getItem(position).getChild();
        int checkedCount = 0;
        for (GoodsProperties child : children) {
            String proId = child.getId();
            if (checkedMap.containsKey(proId) && checkedMap.get(proId))
                checkedCount++;
        }
        return checkedCount == children.size();
    }

    @Override
    public void convert(BaseViewHolder helper, ProSizeProperties item) {
        // The layout position is passed to each chip's click listener so a tap can be tied back to
        // this row.
        final int position = helper.getLayoutPosition();
        // Falls back to the group's value when its name is empty.
        String name = TextUtils.isEmpty(item.getProperties().getName()) ? item.getProperties().getValue() : item.getProperties().getName();
        helper.setText(R.id.tv_p_name, name)
                .addOnClickListener(R.id.tv_check_all);

        FlexboxLayout flexLayout = (FlexboxLayout) helper.getView(R.id.flex_size);
        // Rows are recycled, so chips from an earlier binding are removed before the new ones are
        // added.
        flexLayout.removeAllViews();

        List<GoodsProperties> sizeList = item.getChild();
        if (AppUtils.isEmpty(sizeList))
            return;

        for (int i = 0; i < sizeList.size(); i++) {
            final GoodsProperties size = sizeList.get(i);

            View sizeItem = inflater.inflate(R.layout.size_item_view, null);
            final TextView tvSize = (TextView) sizeItem.findViewById(R.id.tv_size_name);
            tvSize.setText(size.getValue());
            // A checked size gets a disabled text view, and an unchecked one an enabled view.
            tvSize.setEnabled(!isChecked(size.getId()));
            sizeItem.setOnClickListener(new SizeItemClickListener(this, position, size, tvSize));

            flexLayout.addView(sizeItem);
        }
    }

    /**
     * Ids missing from the map count as unchecked, so get is only unboxed for keys that are
     * present.
     */
    public final boolean isChecked(String proId) {
        if (!checkedMap.containsKey(proId)) {
            return false;
        }
        return checkedMap.get(proId);
    }
}
