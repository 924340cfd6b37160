/*
 * Adds multi-select to the member list rows. selectedMap maps each member id to a selected flag,
 * and every row's checkbox icon reflects that map. Because selection is keyed by id rather than by
 * position, it stays with the member when rows move. setItemSelected and setAllSelected write the
 * map and refresh rows, while the getters derive ids, counts and entries from it. allSelected is
 * only stored and returned here: isIdSelected ignores it, and setItemSelected never resets it.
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

public class MemberBatchEditAdapter extends MemberListAdapter {
    // 选择的集合
    public ArrayMap<String, Boolean> selectedMap = new ArrayMap<>();

    // 是否全选
    public boolean allSelected = false;

    public MemberBatchEditAdapter(@Nullable List<MemberEntry> data, int displayType) {
        super(data, displayType);
        // Swipe is enabled for every row; the parent applies this flag to each row's swipe layout
        // during binding.
        this.setSwipeEnabled(true);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberEntry item) {
        super.convert(helper, item);
        int imageId = isIdSelected(item.getId()) ? com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_checked : com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_normal;
        // The parent hides the checkbox on each bind, so it is made visible again after
        // super.convert.
        helper.setGone(R.id.iv_member_select, true)
                .setImageResource(R.id.iv_member_select, imageId);
    }

    /**
     * 检查某个Item项是否选中
     */
    public boolean isItemSelected(int position) {
        MemberEntry item = getItem(position);
        return isIdSelected(item.getId());
    }

    /**
     * 获取选中Item的Id集合
     */
    public List<String> getSelectedIds() {
        List<String> selectedList = new ArrayList<>();
        if (selectedMap == null || selectedMap.size() == 0) {
            return selectedList;
        }

        // Walks the map by index so each key and value come from the same slot. Ids mapped to
        // false are skipped.
        for (int i = 0; i < selectedMap.values().size(); i++) {
            boolean isSelect = selectedMap.valueAt(i);
            if (isSelect){
                String id = selectedMap.keyAt(i);
                selectedList.add(id);
            }
        }

        return selectedList;
    }

    /**
     * 获取选中的个数
     */
    public int getSelectedCount(){
        List<String> selectedIds = getSelectedIds();
        return AppUtils.isEmpty(selectedIds) ? 0 : selectedIds.size();
    }

    /**
     * 获取未选中的Id集合
     */
    public List<String> getUnselectedIds() {
        // Only ids explicitly set to false are returned. Members that were never touched are not
        // in the map, so they appear in neither this list nor the selected list.
        List<String> unselectedList = new ArrayList<>();
        if (selectedMap == null || selectedMap.size() == 0) {
            return unselectedList;
        }

        for (int i = 0; i < selectedMap.values().size(); i++) {
            boolean isSelect = selectedMap.valueAt(i);
            if (!isSelect){
                String id = selectedMap.keyAt(i);
                unselectedList.add(id);
            }
        }

        return unselectedList;
    }

    /**
     * 是否全选
     */
    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * 判断某个id是否选择
     */
    public boolean isIdSelected(String id) {
        if (selectedMap == null) {
            return false;
        }

        if (!selectedMap.containsKey(id)) {
            return false;
        }

        return selectedMap.get(id);
    }

    /**
     * 设置某个Item项为选择/非选择
     */
    public void setItemSelected(int position, boolean isSelect) {
        MemberEntry item = getItem(position);
        String id = item.getId();
        // Deselecting stores false instead of removing the key; this is what lets the id appear in
        // getUnselectedIds.
        selectedMap.put(id, isSelect);

        notifyItemChanged(position);
    }

    /**
     * 获取选中的会员集合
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
     * 删除某个选中的Item
     */
    public void removeSelection(String id){
        // Removing the key leaves the id neither selected nor unselected. No refresh is issued, so
        // a visible row keeps its icon until it is bound again.
        if (selectedMap != null && selectedMap.containsKey(id)){
            selectedMap.remove(id);
        }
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
            // Select-all adds only the ids loaded at that moment, so members appended later start
            // unselected. Deselect clears the map, so getUnselectedIds is empty afterwards.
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
     * 清除所有选中
     */
    public void clearSelection() {
        selectedMap.clear();
        allSelected = false;

        notifyDataSetChanged();
    }
}
