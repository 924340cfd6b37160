/*
 * Binds member records into swipeable list rows whose centre line depends on displayType, compared
 * with MemberSearchType values. convert first fills the common parts (name, level, source label,
 * birthday, bottom amount and avatar). It then builds a consumption phrase and chooses the two
 * centre texts for the current type. Subclasses call convert first and then show their own
 * checkbox, which this class hides on every bind. setDisplayType and setSwipeEnabled only store
 * values, which take effect on the next bind.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;

import app.modules.member.constant.MemberSearchType;
import core.common.util.helper.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberEntry, BaseViewHolder> {
    // 类型
    public int displayType;
    // 是否可以左滑
    public boolean swipeEnabled = false;

    public MemberListAdapter(@Nullable List<MemberEntry> listData, int displayType) {
        super(R.layout.member_list_item, listData);
        this.setDisplayType(displayType);
    }

    /**
     * If the value matches no branch in convert, the centre texts are not set and a recycled row
     * keeps its earlier texts.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void convert(BaseViewHolder helper, MemberEntry item) {
        String levelName = AppUtils.nullToEmpty(item.getLevelName());
        String systemType = "";
        // Source 0 is labelled 系统 and source 2 手动. Source 1 shows the iv_we_chat icon and hides
        // the label. Any other source shows an empty label.
        if (item.getSource() == 0) {
            systemType = "系统";
        } else if (item.getSource() == 2) {
            systemType = "手动";
        }

        ((SwipeMenuLayout) helper.getView(R.id.swipe_member)).setSwipeEnable(swipeEnabled);
        String birthday = TextUtils.isEmpty(item.getBirthdayMD()) ? "未设置" : item.getBirthdayMD();
        // The level label is shown only when non-empty, and the bottom row only for the
        // recent-birthday type.
        helper.setText(R.id.tv_vip_name, AppUtils.nullToEmpty(item.getName()))
                .setText(R.id.tv_vip_level, levelName)
                .setText(R.id.tv_system_create, systemType)
                .setText(R.id.tv_member_birthday, birthday)
                .setText(R.id.tv_bottom_right_amount, "共" + AppUtils.formatAmount(item.getUseCouponsPrice()) + "元")
                .setGone(R.id.iv_member_select, false)
                .setGone(R.id.tv_vip_level, !TextUtils.isEmpty(levelName))
                .setGone(R.id.iv_we_chat, item.getSource() == 1)
                .setGone(R.id.tv_system_create, item.getSource() != 1)
                .setGone(R.id.layout_bottom_row, displayType == MemberSearchType.RECENT_BIRTHDAY.getTypeValue())
                .addOnClickListener(R.id.layout_content)
                .addOnClickListener(R.id.btn_member_delete);

        ImageView imageView = (QMUIRadiusImageView) helper.getView(R.id.iv_member_avatar);
        AppUtils.loadImage(imageView.getContext(), item.getImage(), imageView);

        String consumptionDay = "";
        Integer consumptionComparison = item.getConsumptionDay();
        // A null or non-numeric count throws NumberFormatException here.
        int consumption = Integer.parseInt(item.getConsumption());
        // Null days gives 从未消费, and zero days with a non-zero count gives 今天消费. Anything else,
        // including zero days with a zero count, gives text such as "3天未消费" or "0天未消费".
        if (consumptionComparison == null) {
            consumptionDay = "从未消费";
        } else if (consumptionComparison == 0 && consumption != 0) {
            consumptionDay = "今天消费";
        } else {
            consumptionDay = consumptionComparison + "天未消费";
        }

        if (displayType == MemberSearchType.NEW_UPDATE.getTypeValue()) {
            String leftText = item.getRegisterDay() == null ? "-" : "已注册" + item.getRegisterDay() + "天";
            helper.setText(R.id.tv_center_left, leftText)
                    .setText(R.id.tv_center_right, consumptionDay);
        } else if (displayType == MemberSearchType.SALES_VOLUME.getTypeValue()) {
            String leftText = item.getTotalConsumption() == null ? "" : "累计消费：" + AppUtils.formatAmount(item.getTotalConsumption()) + "元";
            String rightText = item.getConsumption() == null ? "从未消费" : "消费次数：" + item.getConsumption() + "次";
            helper.setText(R.id.tv_center_left, leftText)
                    .setText(R.id.tv_center_right, rightText);
        } else if (displayType == MemberSearchType.SALES_NUMBER.getTypeValue()) {
            String leftText = item.getConsumption() == null ? "从未消费" : "消费次数：" + item.getConsumption() + "次";
            helper.setText(R.id.tv_center_left, leftText)
                    .setText(R.id.tv_center_right, consumptionDay);
        } else if (displayType == MemberSearchType.CURRENT_BALANCE.getTypeValue()) {
            helper.setText(R.id.tv_center_left, "累计储值：" + AppUtils.formatAmount(item.getTotalIncoming()) + "元")
                    .setText(R.id.tv_center_right, "当前余额：" + AppUtils.formatAmount(item.getBalance()) + "元");
        } else if (displayType == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
            String integration = item.getIntegration() == null ? "0" : item.getIntegration();
            String totalIntegral = item.getTotalIntegral() == null ? "0" : item.getTotalIntegral();
            helper.setText(R.id.tv_center_left, "已消耗：" + totalIntegral + "分")
                    .setText(R.id.tv_center_right, "当前积分：" + integration + "分");
        } else if (displayType == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            String showText = "";
            String birthDay = item.getBirthdayMD();
            if (!TextUtils.isEmpty(birthDay)) {
                try {
                    // Both today and the birthday go through the same month-day pattern and helper
                    // calls, and then to midnight times that are compared. A birthday that falls
                    // before today gives birthdayLong below nowLong, so no branch sets the text
                    // and it stays empty.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                    String nowDate = AppUtils.formatDate(sdf.parse(AppUtils.formatTimestamp(new Date().getTime())));
                    String birthdayDate = AppUtils.formatDate(sdf.parse(birthDay));
                    long nowLong = AppUtils.parseDateTime(nowDate + " 00:00:00").getTime();
                    long birthdayLong = AppUtils.parseDateTime(birthdayDate + " 00:00:00").getTime();
                    if (nowLong == birthdayLong) {
                        showText = "今天";
                    } else if (birthdayLong >= nowLong) {
                        // Whole days come from integer division of milliseconds. For example, a
                        // birthday two days ahead gives 172800000 / 86400000 = 2 and shows "2天".
                        long space = (birthdayLong - nowLong) / (24 * 60 * 60 * 1000);
                        // A positive gap shorter than a full day truncates to 0 and is also shown
                        // as 今天.
                        if (space == 0) {
                            showText = "今天";
                        } else if (space == 1) {
                            showText = "明天";
                        } else {
                            showText = space + "天";
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            helper.setText(R.id.tv_center_left, showText)
                    .setText(R.id.tv_center_right, "优惠券：" + (item.getCouponsCount() == null ? "0" : item.getCouponsCount()) + "张");
        } else if (displayType == MemberSearchType.CUSTOMER_PRICE.getTypeValue()) {
            // A null rate shows as 0.0; any other value is concatenated in its string form.
            Object relatedRate = item.getRelatedRate() == null ? "0.0" : item.getRelatedRate();
            helper.setText(R.id.tv_center_left, "客单价：" + AppUtils.formatAmount(item.getCustomerPrice()) + "元")
                    .setText(R.id.tv_center_right, "连带率：" + relatedRate);
        } else if (displayType == MemberSearchType.COUPON_AMOUNT.getTypeValue()) {
            // TextUtils.isEmpty covers both null and empty, so either case shows 0.
            String couponCount = !TextUtils.isEmpty(item.getCouponsCount()) ? item.getCouponsCount() : "0";
            helper.setText(R.id.tv_center_left, "用券金额：" + AppUtils.formatAmount(item.getUseCouponsPrice()) + "元")
                    .setText(R.id.tv_center_right, "用券次数：" + couponCount + "次");
        }
    }
}
