/*
 * Shows each color in item_create_color as its name and its images loaded into a rounded image
 * view, with no click handling or selection state.
 */
package com.suke.product.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.product.R;

import core.common.util.helper.AppUtils;

import java.util.List;

public class CreateColorAdapter extends BaseQuickAdapter<GoodsColorStock, BaseViewHolder> {

    public CreateColorAdapter(@Nullable List<GoodsColorStock> data) {
        super(R.layout.item_create_color, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsColorStock item) {
        helper.getLayoutPosition();
        helper.setText(R.id.tvColorName, item.getColorName());

        QMUIRadiusImageView ivColor = helper.getView(R.id.ivColorImage);
        // The images value is passed unchanged to AppUtils.loadImage together with the view's
        // context.
        AppUtils.loadImage(ivColor.getContext(), item.getImages(), ivColor);
    }
}
