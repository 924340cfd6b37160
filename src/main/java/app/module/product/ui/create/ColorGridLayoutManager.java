/*
 * Lays out GoodsStockSetActivity's colour rows as a linear list with the given orientation and
 * reverse flag, keeping LinearLayoutManager's behaviour as it is.
 */
package app.module.product.ui.create;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.suke.product.ui.create.GoodsStockSetActivity;

/**
 * The list of colour stock rows of GoodsStockSetActivity.
 */
public class ColorGridLayoutManager extends LinearLayoutManager {

    public ColorGridLayoutManager(GoodsStockSetActivity activity, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
