/*
 * Binds one member row in a search result list: name, level, how the member was created, birthday,
 * spent total, avatar, registered days and days since the last purchase, with the selection
 * checkbox and the bottom row hidden.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.List;

/**
 * 会员列表界面的适配器
 */

public class MemberSearchListAdapter extends BaseQuickAdapter<MemberEntry, BaseViewHolder> {

    public MemberSearchListAdapter(@Nullable List<MemberEntry> data) {
        super(R.layout.item_vip_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberEntry item) {
        String levelName = AppUtils.nullToEmpty(item.getLevelName());
        String source="";
        // Source 0 is labelled as system and 2 as manual. Source 1 shows the iv_we_chat icon and
        // hides this label instead, and any other value leaves the label visible but empty.
        if (item.getSource()==0){
            source="系统";
        }else if (item.getSource()==2){
            source="手动";
        }

        // The level view is hidden when the level name is null or empty.
        helper.setText(R.id.tv_vip_name, AppUtils.nullToEmpty(item.getName()))
                .setText(R.id.tv_vip_level, levelName)
                .setText(R.id.tv_system_create, source)
                .setText(R.id.tv_member_birthday, AppUtils.nullToEmpty(item.getBirthdayMD()))
                .setText(R.id.tv_bottom_right_amount, "共" + AppUtils.formatAmount(item.getUseCouponsPrice()) + "元")
                .setGone(R.id.iv_member_select, false)
                .setGone(R.id.tv_vip_level, !TextUtils.isEmpty(levelName))
                .setGone(R.id.iv_we_chat, item.getSource()==1)
                .setGone(R.id.tv_system_create, item.getSource()!=1)
                .setGone(R.id.layout_bottom_row, false);


        QMUIRadiusImageView imgView = (QMUIRadiusImageView) helper.getView(R.id.iv_member_avatar);
        AppUtils.loadImage(imgView.getContext(),item.getImage(),imgView);
        Integer registerDays = item.getConsumptionDay();
        // consumption must be an integer string, because parseInt throws on null or on any other
        // text.
        int consumption = Integer.parseInt(item.getConsumption());
        String consumptionDays = null;
        // A day count of 0 reads as today only when consumption is non-zero. For example, 0 days
        // with consumption "0" falls through to the last branch and shows "0天未消费". A null day
        // count means never.
        if (registerDays == null){
            consumptionDays = "从未消费";
        }else if (registerDays==0&&consumption!=0){
            consumptionDays = "今天消费";
        }else {
            consumptionDays=registerDays+"天未消费";
        }
        helper.setText(R.id.tv_center_left, item.getRegisterDay() == null ? "-" :
                        "已注册" + item.getRegisterDay() + "天")
                .setText(R.id.tv_center_right, consumptionDays);

    }
}
