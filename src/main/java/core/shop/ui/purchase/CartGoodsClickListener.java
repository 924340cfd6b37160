/*
 * Routes each row action of the purchase cart list to the fragment. An image tap previews the
 * colour's images, the size area opens a size editor or a single count input, a price tap opens
 * the price menu, and delete removes the row; each hands on the row position.
 */
package core.shop.ui.purchase;

import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.GoodsCartEntry;
import com.suke.ui.purchase.PurchaseOrderFragment;

/** Row actions of the purchase cart. */
public class CartGoodsClickListener implements CartGoodsListAdapter.CartGoodsClickListener {

    public final PurchaseOrderFragment fragment;

    public CartGoodsClickListener(PurchaseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemImageClick(GoodsCartEntry entry, int position) {
        // The images come from the entry's colour stock.
        PurchaseOrderFragment.previewImage(fragment, entry.getGoodsColorStock().getImages());
    }

    /** A colour with real sizes opens the size editor, one without them the count. */
    @Override
    public void onSizeGroupClick(GoodsCartEntry entry, int position) {
        // The helper of the same simple name in app.business.ui.quantity decides; its full name is
        // written out because this class shares that name.
        if (app.business.ui.quantity.CartGoodsClickListener.hasSizes(entry)) {
            PurchaseOrderFragment.showStockDialog(fragment, position);
        } else {
            fragment.showQuantityInput(position);
        }
    }

    @Override
    public void onPriceClick(GoodsCartEntry entry, int position) {
        PurchaseOrderFragment.showPriceMenu(fragment, entry, position);
    }

    @Override
    public void onDeleteClick(GoodsCartEntry entry, int position) {
        // Both the entry and its position are passed, so the fragment gets the row object as well
        // as its index.
        PurchaseOrderFragment.deleteEntry(fragment, entry, position);
    }
}
