/*
 * Lists GoodsProperties with an optional multi-check mode controlled by checkable. checkedMap maps
 * ids to a checked flag and only exists while checkable is on; turning the mode off discards every
 * check. When showHeader is on, a header is shown where a row's index differs from the row above.
 * getCheckedItems returns the checked rows in data order, or null outside checkable mode.
 */
package com.suke.product.adapter;

import android.support.annotation.Nullable;
import android.util.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;

import java.util.ArrayList;
import java.util.List;

public class PropertiesListAdapter extends BaseQuickAdapter<GoodsProperties, BaseViewHolder> {

    /**
     * 是否可多选
     */
    public boolean checkable = false;
    /**
     * 是否显示头部分类title
     */
    public boolean showHeader = false;

    /**
     * Null until setCheckable(true) and set back to null by setCheckable(false).
     */
    public ArrayMap<String, Boolean> checkedMap;

    public PropertiesListAdapter(@Nullable List<GoodsProperties> data, boolean showHeader) {
        super(R.layout.properties_list_tem, data);
        this.showHeader = showHeader;
    }

    /**
     * Enabling again keeps the existing map, so earlier checks survive repeated enabling;
     * disabling drops them.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (checkable) {
            if (checkedMap == null) {
                checkedMap = new ArrayMap<>();
            }
        } else {
            checkedMap = null;
        }
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public List<GoodsProperties> getCheckedItems() {
        // Null, rather than an empty list, tells callers that checking is off.
        if (!checkable || checkedMap == null) {
            return null;
        }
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
            // The header is visible on the first row and wherever the index changes: with indexes
            // A, A, B, headers show on rows 0 and 2.
            if (position >= 0 && (position == 0 || !mData.get(position - 1).getIndex().equals(item.getIndex()))) {
                helper.setGone(R.id.tv_properties_header, true);
            } else {
                helper.setGone(R.id.tv_properties_header, false);
            }
        } else {
            helper.setGone(R.id.tv_properties_header, false);
        }

        // The tick shows only in checkable mode for a checked id; otherwise it is always gone.
        if (checkable) {
            helper.setGone(R.id.iv_checked, isChecked(item.getId()));
        } else {
            helper.setGone(R.id.iv_checked, false);
        }
    }

    /**
     * The row is rebound even when putChecked ignores the change because checking is off.
     */
    public void setItemChecked(int position, boolean checked) {
        String id = getItem(position).getId();
        putChecked(id, checked);
        notifyItemChanged(position);
    }

    public void putChecked(String id, boolean checked) {
        // Returns silently outside checkable mode, which also keeps it from touching the null map.
        if (!checkable) {
            return;
        }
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
        // A missing id and an id mapped to false both read as unchecked.
        if (!checkedMap.containsKey(id)) {
            return false;
        }
        return checkedMap.get(id);
    }
}
