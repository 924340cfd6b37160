/*
 * A LinearLayoutManager for the colour stock rows; only context, orientation and reverseLayout
 * reach the superclass.
 */
package app.module.product.view.listener;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.suke.product.ui.news.ProductStockFragment;

/**
 * The list of colour stock rows of ProductStockFragment.
 */
public class StockLayoutManager extends LinearLayoutManager {

    public StockLayoutManager(ProductStockFragment fragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
