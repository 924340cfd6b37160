/*
 * Shows each GoodsColorStock as its name and image. A flex container below them holds one
 * color_size_text chip per size stock, showing the size name. It is rebuilt on every bind and
 * hidden when the color has no sizes.
 */
package com.suke.product.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;

import core.common.util.helper.AppUtils;

import app.common.util.Logger;

import java.util.List;

public class ColorSizeAddManagerAdapter extends BaseQuickAdapter<GoodsColorStock, BaseViewHolder> {

    public ColorSizeAddManagerAdapter(@Nullable List<GoodsColorStock> data) {
        super(R.layout.color_size_add_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsColorStock item) {
        helper.setText(R.id.tv_color_name,item.getColorName());

        QMUIRadiusImageView iv_color = helper.getView(R.id.iv_color_image);
        AppUtils.loadImage(iv_color.getContext(),item.getImages(), iv_color);

        List<GoodsSizeStock> stocks = item.getStocks();
        if (AppUtils.isEmpty(stocks)){
            // A null or empty stock list hides the size container completely.
            helper.setGone(R.id.flex_size_container, false);
        }else {
            helper.setGone(R.id.flex_size_container, true);
            FlexboxLayout flexContainer = helper.getView(R.id.flex_size_container);
            // Bound holders are recycled, so old chips are removed first; without this, chips from
            // an earlier row would pile up.
            flexContainer.removeAllViews();
            for (int i = 0; i < stocks.size(); i++) {
                GoodsSizeStock stock = stocks.get(i);
                Logger.log(TAG,"stock尺码排序号orderNo:"+stock.getOrderNo()+"-->"+stock.getSizeName());
                // Inflated without a parent, so the chip takes its layout params from the
                // FlexboxLayout when added.
                View view = mLayoutInflater.inflate(R.layout.color_size_text, null,false);
                TextView tv_size_name = view.findViewById(R.id.tv_size_name);
                tv_size_name.setText(stock.getSizeName());
                flexContainer.addView(view);
            }
        }
    }
}
