/*
 * Draws each member row through the parent list adapter and adds a checkbox icon whose state is
 * kept in a map keyed by member id rather than by row position, so a tick follows the member when
 * rows move. Setters write the map and then refresh the rows they touched. The getters read the
 * same map back as ids, a count or entries.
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

/**
 * 会员选择界面的适配器
 */

public class MemberSearchChooseAdapter extends MemberListAdapter {
    /**
     * Maps member id to ticked state. Unticking one row stores false instead of removing the key,
     * and two rows that share an id share one state.
     */
    public ArrayMap<String, Boolean> checkedMap = new ArrayMap<>();

    public MemberSearchChooseAdapter(@Nullable List<MemberEntry> data, int localType) {
        super(data, localType);
        setSwipeEnabled(false);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberEntry item) {
        super.convert(helper, item);
        boolean checked = isIdChecked(item.getId());
        System.out.println("选中状态："+checked);
        int imgRes = com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_normal;
        if (checked) {
            imgRes = com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_checked;
        }

        helper.setGone(R.id.iv_member_select, true)
                .setImageResource(R.id.iv_member_select, imgRes);
    }

    public boolean isItemChecked(int position) {
        boolean checked = false;
        if (checkedMap == null) {
            return checked;
        }
        MemberEntry entry = getItem(position);
        String id = entry.getId();
        if (checkedMap.containsKey(id)) {
            checked = checkedMap.get(id);
        }
        return checked;
    }

    /**
     * Counts from the map, not from the current data, so ids ticked in an earlier data set still
     * count even when getSelectedEntries no longer finds their rows.
     */
    public int getSelectedCount() {
        List<String> list = getSelectedIds();
        return AppUtils.isEmpty(list) ? 0 : list.size();
    }

    public List<String> getSelectedIds() {
        List<String> idList = new ArrayList<>();
        if (checkedMap == null || checkedMap.size() == 0) {
            return idList;
        }

        for (int i = 0; i < checkedMap.values().size(); i++) {
            boolean checked = checkedMap.valueAt(i);
            if (checked) {
                idList.add(checkedMap.keyAt(i));
            }
        }
        return idList;
    }

    /**
     * Walks the current data by position, so the result keeps list order and leaves out ticked ids
     * whose rows are not in the data.
     */
    public List<MemberEntry> getSelectedEntries() {
        List<MemberEntry> entryList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            boolean checked = isItemChecked(i);
            if (checked) {
                entryList.add(getItem(i));
            }
        }
        return entryList;
    }

    /**
     * After the id is stored, notifyItemChanged re-runs convert for this row only, which redraws
     * its icon.
     */
    public void setItemChecked(int position, boolean checked) {
        MemberEntry entry = getItem(position);
        String id = entry.getId();
        checkedMap.put(id, checked);
        notifyItemChanged(position);
    }

    /**
     * Ticking all adds only the ids of the rows in the current data. Unticking clears the whole
     * map, including ids from rows no longer shown. A full refresh then redraws every checkbox.
     */
    public void setAllChecked(boolean checked) {
        if (checkedMap == null) {
            checkedMap = new ArrayMap<>();
        }

        if (checked) {
            for (int i = 0; i < getData().size(); i++) {
                MemberEntry entry = getData().get(i);
                String id = entry.getId();
                checkedMap.put(id, true);
            }
        } else {
            checkedMap.clear();
        }

        notifyDataSetChanged();
    }

    public boolean isIdChecked(String id) {
        boolean checked = false;
        if (checkedMap == null) {
            return checked;
        }
        if (checkedMap.containsKey(id)) {
            checked = checkedMap.get(id);
        }
        return checked;
    }
}
