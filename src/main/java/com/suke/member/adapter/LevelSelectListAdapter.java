/*
 * Binds member levels into rows that show the level name and a delete button. The button is shown
 * only when the showDelete flag from the constructor is true. Clicks on the button and on the row
 * are both registered as child clicks for the adapter's listener.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.List;

public class LevelSelectListAdapter extends BaseQuickAdapter<MemberLevel, BaseViewHolder> {
    // 是否显示删除按钮
    public boolean showDelete = false;

    public LevelSelectListAdapter(@Nullable List<MemberLevel> data, boolean showDelete) {
        super(R.layout.item_vip_level, data);
        this.showDelete = showDelete;
    }

    @Override
    public void convert(BaseViewHolder helper, MemberLevel item) {
        helper.setText(R.id.tv_vip_level, AppUtils.nullToEmpty(item.getName()))
                .setGone(R.id.btn_delete, showDelete)
                .addOnClickListener(R.id.btn_delete)
                .addOnClickListener(R.id.layout_level_item);
    }
}
