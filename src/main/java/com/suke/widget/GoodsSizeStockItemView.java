/*
 * Shows one size's name and count and keeps the GoodsSizeStock it was given. setItemData stores
 * that object itself, so setSizeNum changes the caller's stock in place before redrawing the
 * count.
 */
package com.suke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.suke.R;
import com.suke.entry.stock.GoodsSizeStock;

public class GoodsSizeStockItemView extends FrameLayout {
    public TextView sizeNameText;
    public TextView numText;
    public GoodsSizeStock sizeStock;

    public GoodsSizeStockItemView(Context context) {
        this(context, null);
    }

    public GoodsSizeStockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_goods_size_stock, this);
        sizeNameText = (TextView) findViewById(R.id.size_name);
        numText = (TextView) findViewById(R.id.size_number);
    }

    /**
     * 设置数据
     *
     * @param data 尺码库存数据
     */
    public void setItemData(GoodsSizeStock data) {
        // A null argument is ignored, leaving any earlier stock in place.
        if (data != null) {
            this.sizeStock = data;
            sizeNameText.setText(data.getSizeName());
            numText.setText(String.valueOf(data.getNum()));
        }
    }

    /**
     * 设置尺码数量
     *
     * @param sizeNum 尺码数量
     */
    public void setSizeNum(int sizeNum) {
        // Needs an earlier non-null setItemData; the shown number is read back from the stock
        // after setting it.
        sizeStock.setNum(sizeNum);
        numText.setText(String.valueOf(sizeStock.getNum()));
    }

    public int getNum() {
        return sizeStock.getNum();
    }

    public GoodsSizeStock getSizeStock() {
        return sizeStock;
    }
}
