package app.shop.widget;

import android.view.View;

import com.suke.widget.GoodsSizeStockItemView;
import com.suke.widget.GoodsSizeStockView;

/** A tap on one size counts as a tap on the size group. */
public class SizeItemClickListener implements View.OnClickListener {

    public final GoodsSizeStockView group;
    public final GoodsSizeStockItemView item;
    public final int index;

    public SizeItemClickListener(GoodsSizeStockView group, GoodsSizeStockItemView item, int index) {
        this.group = group;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        group.performClick();
    }
}
