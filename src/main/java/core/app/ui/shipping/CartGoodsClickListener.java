/*
 * Routes row taps from the transfer cart adapter to ShippingFragment. Image taps preview the
 * colour's images, size taps open one of two editors for that position, and delete removes the
 * line.
 */
package core.app.ui.shipping;

import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.GoodsCartEntry;
import com.suke.ui.shipping.ShippingFragment;

/** Row actions of the transfer cart. */
public class CartGoodsClickListener implements CartGoodsListAdapter.CartGoodsClickListener {

    public final ShippingFragment fragment;

    public CartGoodsClickListener(ShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemImageClick(GoodsCartEntry entry, int position) {
        ShippingFragment.previewImage(fragment, entry.getGoodsColorStock().getImages());
    }

    /** A colour with real sizes opens the size editor, one without them the count. */
    @Override
    public void onSizeGroupClick(GoodsCartEntry entry, int position) {
        // The size check uses the hasSizes helper of the business module's listener of the same
        // name.
        if (app.business.ui.quantity.CartGoodsClickListener.hasSizes(entry)) {
            ShippingFragment.showStockEditDialog(fragment, position);
        } else {
            fragment.showEditDialog(position);
        }
    }

    /**
     * Price taps have no effect on this cart.
     */
    @Override
    public void onPriceClick(GoodsCartEntry entry, int position) {
    }

    @Override
    public void onDeleteClick(GoodsCartEntry entry, int position) {
        ShippingFragment.deleteItem(fragment, entry, position);
    }
}
