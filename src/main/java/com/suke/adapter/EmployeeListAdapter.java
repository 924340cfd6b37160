/*
 * Binds each employee entry to one item_employee row; BaseQuickAdapter calls convert for every row
 * it binds.
 */
package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.EmployeeEntry;

import java.util.List;

public class EmployeeListAdapter extends BaseQuickAdapter<EmployeeEntry, BaseViewHolder> {

    public EmployeeListAdapter(@Nullable List<EmployeeEntry> data) {
        super(R.layout.item_employee, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EmployeeEntry item) {
        // The name and duty are passed to the row's text views exactly as the entry returns them.
        helper.setText(R.id.tv_employee_name, item.getName())
                .setText(R.id.tv_employee_duty, item.getDuty());
    }
}
