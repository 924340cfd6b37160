/*
 * Receives each row action of the cart goods list and hands it to the sale order fragment, passing
 * the row's entry or its adapter position along. The fragment owns every dialog and change, so
 * this class only picks the method to call. For the size group it chooses between the size editor
 * and a plain count editor.
 */
package modules.sales.ui.order;

import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.GoodsCartEntry;
import com.suke.ui.sales.SaleOrderFragment;

/** Row actions of the sales cart. */
public class CartGoodsClickListener implements CartGoodsListAdapter.CartGoodsClickListener {

    public final SaleOrderFragment fragment;

    public CartGoodsClickListener(SaleOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemImageClick(GoodsCartEntry entry, int position) {
        fragment.showImage(entry.getGoodsColorStock().getImages());
    }

    /** A colour with real sizes opens the size editor, one without them the count. */
    @Override
    public void onSizeGroupClick(GoodsCartEntry entry, int position) {
        // hasSizes comes from the other CartGoodsClickListener in the quantity package, named in
        // full because this class has the same simple name.
        if (app.business.ui.quantity.CartGoodsClickListener.hasSizes(entry)) {
            fragment.showStockEdit(position);
        } else {
            fragment.showNumberEdit(position);
        }
    }

    @Override
    public void onPriceClick(GoodsCartEntry entry, int position) {
        fragment.showCustomPriceMenu(entry, position);
    }

    @Override
    public void onDiscountClick(GoodsCartEntry entry, int position) {
        fragment.showDiscountOptions(entry, position);
    }

    @Override
    public void onDeleteClick(GoodsCartEntry entry, int position) {
        fragment.deleteGoods(entry, position);
    }
}
