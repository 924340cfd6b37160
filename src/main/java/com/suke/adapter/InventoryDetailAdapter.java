/*
 * Binds inventory check records to rows showing goods code, color, size, the stock change as
 * "existing→change" and the checked quantity, colored red for a "-" prefix, green for "+" and grey
 * for anything else, an empty value included.
 */
package com.suke.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.inventory.InventoryGoodsEntity;

import java.util.List;

/**
 * 盘点详情
 */

public class InventoryDetailAdapter extends BaseQuickAdapter<InventoryGoodsEntity, BaseViewHolder> {
    public InventoryDetailAdapter(@Nullable List<InventoryGoodsEntity> data) {
        super(R.layout.item_inventory_detail, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InventoryGoodsEntity item) {
        // A null holder or item leaves the row as it was.
        if (helper == null || item == null) return;

        String checkNum = item.getCheckNum();
        String checkPrice = item.getCheckPrice();

        // The stock column joins the two raw values with an arrow, so existing 10 and change 8
        // show as 10→8.
        helper.setText(R.id.inventory_detail_goods_id, item.getGoodsCode())
                .setText(R.id.inventory_detail_goods_color, item.getColorName())
                .setText(R.id.inventory_detail_goods_size, item.getSizeName())
                .setText(R.id.inventory_detail_stock_number, item.getExistingNumber()+"→"+item.getChangeNumber())
                .setText(R.id.inventory_detail_real_stock_number, checkNum);

        int color = Color.parseColor("#666666");
        if (!TextUtils.isEmpty(checkNum)) {
            if (checkNum.startsWith("-")) {
                // 红色
                color = Color.parseColor("#FF0000");
            } else if (checkNum.startsWith("+")) {
                // 绿色
                color = Color.parseColor("#00CC99");
            }
        }
        helper.setTextColor(R.id.inventory_detail_real_stock_number, color);
    }
}
