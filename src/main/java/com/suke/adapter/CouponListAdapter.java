/*
 * Lists coupons as a name and a rule line built from each coupon's threshold and reduction.
 */
package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.CouponEntry;

import java.util.List;

import core.common.util.helper.AppUtils;

public class CouponListAdapter extends BaseQuickAdapter<CouponEntry, BaseViewHolder> {

    public CouponListAdapter(@Nullable List<CouponEntry> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponEntry item) {
        // The rule reads 满, the threshold, 减, then the reduction, both amounts passed through
        // formatAmount; for example, threshold 100 and reduction 20 give 满, formatted 100, 减,
        // formatted 20.
        helper.setText(R.id.tv_coupon_name, item.getName())
                .setText(R.id.tv_coupon_rule, "满" + AppUtils.formatAmount(item.getThreshold()) + "减"
                        + AppUtils.formatAmount(item.getReduce()));
    }
}
