/*
 * Routes taps on a print-tag cart row to PrintTagFragment: image, count, price and delete each map
 * to one fragment action keyed by the row position.
 */
package app.shop.ui.tag;

import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.GoodsCartEntry;
import com.suke.ui.tag.PrintTagFragment;

/**
 * Row actions of the print-tag cart: the image, the counts (sizes or one count), the price
 * dialog, delete.
 */
public class CartGoodsClickListener implements CartGoodsListAdapter.CartGoodsClickListener {

    public final PrintTagFragment fragment;

    public CartGoodsClickListener(PrintTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemImageClick(GoodsCartEntry entry, int position) {
        // Opens the images of the row's colour stock, not of the cart entry itself.
        PrintTagFragment.openImage(fragment, entry.getGoodsColorStock().getImages());
    }

    @Override
    public void onSizeGroupClick(GoodsCartEntry entry, int position) {
        // Goods with sizes edit their per-size counts in the same dialog the price tap opens;
        // goods without sizes get the single-count text dialog.
        if (app.business.ui.quantity.CartGoodsClickListener.hasSizes(entry)) {
            PrintTagFragment.showDiscountDialog(fragment, position);
        } else {
            fragment.showEditDialog(position);
        }
    }

    @Override
    public void onPriceClick(GoodsCartEntry entry, int position) {
        PrintTagFragment.showDiscountDialog(fragment, position);
    }

    @Override
    public void onDeleteClick(GoodsCartEntry entry, int position) {
        // Both the entry and its position are passed, so the fragment can identify the goods and
        // the list row.
        PrintTagFragment.removeGoodsEntry(fragment, entry, position);
    }
}
