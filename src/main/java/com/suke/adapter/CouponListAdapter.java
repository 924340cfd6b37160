package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.CouponEntry;

import java.util.List;

/**
 * Coupon rows: name, "满x减y" and the state (usable, stopped, used, expired).
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponEntry, BaseViewHolder> {

    public CouponListAdapter(@Nullable List<CouponEntry> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponEntry item) {
        String state;
        switch (item.getStatus()) {
            case 0:
                state = "可使用";
                break;
            case -1:
                state = "已停用";
                break;
            case 1:
                state = "已使用";
                break;
            default:
                state = "已过期";
                break;
        }
        helper.setText(R.id.tv_coupon_name, item.getName())
                .setText(R.id.tv_coupon_rule, "满" + trim(item.getThreshold()) + "减" + trim(item.getReduce()))
                .setText(R.id.tv_coupon_state, state);
    }

    private static String trim(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
