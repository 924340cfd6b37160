/*
 * Shows GoodsProperties rows with two independent marks. selectedIds is a list set from outside
 * that always shows the ic_gou_blue tick. checkedMap maps ids to a per-row checked flag shown with
 * ic_gou_green. When showHeader is on, a group header appears where a row's index differs from the
 * row above. getCheckedItems walks mData in order and returns the rows whose ids are checked in
 * checkedMap.
 */
package com.suke.product.adapter;

import android.support.annotation.Nullable;
import android.util.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;

import core.common.util.helper.AppUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddColorAdapter extends BaseQuickAdapter<GoodsProperties, BaseViewHolder> {

    /**
     * 是否显示头部分类title
     */
    public boolean showHeader = false;

    /**
     * Created in the constructor; ids unchecked later stay in the map with a false value.
     */
    public ArrayMap<String, Boolean> checkedMap;
    public List<String> selectedIds;

    public ChooseAddColorAdapter(@Nullable List<GoodsProperties> data, boolean showHeader) {
        super(R.layout.properties_list_tem, data);
        this.showHeader = showHeader;
        this.checkedMap = new ArrayMap<>();
    }

    /**
     * Only adds true entries and never clears existing ones; a null or empty list changes nothing.
     */
    public void checkIds(List<String> ids) {
        if (AppUtils.isEmpty(ids)) return;
        Stream.of(ids).forEach(id -> {
            this.checkedMap.put(id, true);
        });
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public boolean isSelectedId(String id) {
        // No selected list, or an empty one, means no id is selected.
        if (AppUtils.isEmpty(selectedIds)) return false;
        return this.selectedIds.contains(id);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public List<GoodsProperties> getCheckedItems() {
        if (checkedMap == null) {
            return null;
        }
        // Follows the adapter's current data order, not the order in which items were checked.
        List<GoodsProperties> result = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (isItemChecked(i)) {
                result.add(mData.get(i));
            }
        }
        return result;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsProperties item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_properties_name, item.getValue());
        if (showHeader) {
            helper.setText(R.id.tv_properties_header, item.getIndex());
            // A header is visible on the first row and wherever the index changes: with indexes A,
            // A, B, headers show on rows 0 and 2. setGone with true makes the view visible.
            if (position >= 0 && (position == 0 || !mData.get(position - 1).getIndex().equals(item.getIndex()))) {
                helper.setGone(R.id.tv_properties_header, true);
            } else {
                helper.setGone(R.id.tv_properties_header, false);
            }
        } else {
            helper.setGone(R.id.tv_properties_header, false);
        }


        // A selected id shows the blue tick even when it is unchecked in checkedMap; otherwise the
        // green tick is visible only while the id is checked.
        if (isSelectedId(item.getId())) {
            helper.setImageResource(R.id.iv_checked, R.drawable.ic_gou_blue);
            helper.setGone(R.id.iv_checked, true);
        } else {
            helper.setImageResource(R.id.iv_checked, R.drawable.ic_gou_green);
            helper.setGone(R.id.iv_checked, isChecked(item.getId()));
        }

    }

    /**
     * Updates the map and then rebinds just that row so its tick follows the new state.
     */
    public void setItemChecked(int position, boolean checked) {
        String id = getItem(position).getId();
        putChecked(id, checked);
        notifyItemChanged(position);
    }

    public void putChecked(String id, boolean checked) {
        checkedMap.put(id, checked);
    }


    public void clearChecked() {
        if (checkedMap != null) {
            checkedMap.clear();
        }
    }

    public boolean isItemChecked(int position) {
        String id = getItem(position).getId();
        return isChecked(id);
    }

    /**
     * 判断id是否在勾选列表中
     */
    public boolean isChecked(String id) {
        if (checkedMap == null) {
            return false;
        }
        // An id that is missing and an id mapped to false both read as unchecked.
        if (!checkedMap.containsKey(id)) {
            return false;
        }
        return checkedMap.get(id);
    }
}
