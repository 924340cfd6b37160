/*
 * Adds member selection to the list rows, using a per-id map in selectedMap plus an allSelected
 * flag. While allSelected is set, isItemSelected and isIdSelected return true for every row,
 * including rows loaded after select-all. Unchecking any single row through setItemSelected clears
 * the flag, and from then on the map alone decides. getSelectedIds and getSelectedCount read only
 * the map, while getSelectedItems goes through isItemSelected and so also honours the flag.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;
import android.util.ArrayMap;

import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberChooseAdapter extends MemberListAdapter {
    // 选择的Id集合
    public ArrayMap<String, Boolean> selectedMap = new ArrayMap<>();

    // 是否全选
    public boolean allSelected = false;

    public MemberChooseAdapter(@Nullable List<MemberEntry> data, int displayType) {
        super(data, displayType);
        this.setSwipeEnabled(true);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberEntry item) {
        super.convert(helper, item);
        int imageId = isIdSelected(item.getId()) ? com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_checked : com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_normal;
        helper.setGone(R.id.iv_member_select, true)
                .setImageResource(R.id.iv_member_select, imageId);
    }

    /**
     * 获取某个Item是否选中
     */
    public boolean isItemSelected(int position) {
        // The flag takes precedence over the map, so rows missing from the map still count as
        // selected while it is set.
        if (allSelected) {
            return true;
        }

        if (selectedMap == null) {
            return false;
        }

        MemberEntry item = getItem(position);
        String id = item.getId();
        if (!selectedMap.containsKey(id)) {
            return false;
        }
        return selectedMap.get(id);
    }

    /**
     * 获取选中的数量
     */
    public int getSelectedCount() {
        // Counts from the map only. After select-all, this equals the number of rows loaded at
        // that moment, for example 20, even if more rows arrive later.
        List<String> selectedIds = getSelectedIds();
        return AppUtils.isEmpty(selectedIds) ? 0 : selectedIds.size();
    }

    /**
     * 是否全选
     */
    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * 获取选中的item
     */
    public List<MemberEntry> getSelectedItems(){
        List<MemberEntry> selectedList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (isItemSelected(i)) {
                selectedList.add(getItem(i));
            }
        }
        return selectedList;
    }

    /**
     * 获取所有选中的集合
     */
    public List<String> getSelectedIds(){
        List<String> selectedIds = new ArrayList<>();
        if (selectedMap == null || selectedMap.size() == 0) {
            return selectedIds;
        }

        for (int i = 0; i < selectedMap.values().size(); i++) {
            boolean isSelect = selectedMap.valueAt(i);
            if (isSelect) {
                String id = selectedMap.keyAt(i);
                selectedIds.add(id);
            }
        }
        return selectedIds;
    }

    /**
     * 选中或取消选中某个item
     */
    public void setItemSelected(int position, boolean isSelected) {
        MemberEntry item = getItem(position);
        String id = item.getId();
        selectedMap.put(id, isSelected);

        // Unchecking must clear the flag; otherwise isIdSelected would keep returning true and the
        // row's icon would not change. Checking every row one by one never sets the flag.
        if (!isSelected) {
            allSelected = false;
        }

        notifyItemChanged(position);
    }

    /**
     * 设置全选
     */
    public void setAllSelected(boolean isAllSelected) {
        allSelected = isAllSelected;

        if (selectedMap == null) {
            selectedMap = new ArrayMap<>();
        }

        if (isAllSelected) {
            // The map is filled as well as the flag so that the id-based getters agree for the
            // rows loaded now. Deselect clears both, so nothing reads as selected.
            for (int i = 0; i < getData().size(); i++) {
                MemberEntry item = getData().get(i);
                String id = item.getId();
                selectedMap.put(id, true);
            }
        } else {
            selectedMap.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * 是否选中某个ID
     */
    public boolean isIdSelected(String id) {
        if (allSelected) {
            return true;
        }

        if (selectedMap == null) {
            return false;
        }

        if (!selectedMap.containsKey(id)) {
            return false;
        }

        return selectedMap.get(id);
    }
}
