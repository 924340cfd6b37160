package app.main.ui.bill.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.suke.ui.bill.order.OrderDetailActivity;

/**
 * The purchase goods rows inside the detail's scrolling page: laid out in full, not scrolled.
 */
public class GoodsLayoutManager extends LinearLayoutManager {

    public GoodsLayoutManager(Context context, OrderDetailActivity activity) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
