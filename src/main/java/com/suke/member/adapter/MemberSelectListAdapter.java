/*
 * Binds one member row for a selection list, showing name, level, phone, card, points, formatted
 * balance and avatar.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.List;

public class MemberSelectListAdapter extends BaseQuickAdapter<MemberEntry, BaseViewHolder> {
    public MemberSelectListAdapter(@Nullable List<MemberEntry> data) {
        super(R.layout.member_select_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberEntry item) {
        String balance = AppUtils.formatAmount(item.getBalance());
        // A non-empty openId shows the iv_wechat icon. A null or empty openId hides it.
        boolean isWechat = !TextUtils.isEmpty(item.getOpenId());

        // Null and empty points both show as blank text.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_level_name, item.getLevelName())
                .setText(R.id.tv_tel, item.getTelephone())
                .setText(R.id.tv_car_number, item.getCard())
                .setText(R.id.tv_integral, TextUtils.isEmpty(item.getIntegration()) ? "" : item.getIntegration())
                .setText(R.id.tv_balance, balance)
                .setGone(R.id.iv_wechat, isWechat);


        // The view is cast to QMUIRadiusImageView, so iv_avatar in the layout must be that type or
        // binding throws ClassCastException.
        ImageView imgView = (QMUIRadiusImageView) helper.getView(R.id.iv_avatar);
        AppUtils.loadImage(imgView.getContext(),item.getImage(),imgView);

    }
}
