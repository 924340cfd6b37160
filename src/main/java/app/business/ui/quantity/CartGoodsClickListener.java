/*
 * Maps each action on a quantity-in cart row to the fragment: image preview, size or count
 * editing, the custom price menu and removal. Each action passes on the row's entry or position.
 */
package app.business.ui.quantity;

import android.text.TextUtils;

import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.ui.quantity.QuantityInFragment;

import core.common.util.helper.AppUtils;

/** Row actions of the quantity-in cart. */
public class CartGoodsClickListener implements CartGoodsListAdapter.CartGoodsClickListener {

    public final QuantityInFragment fragment;

    public CartGoodsClickListener(QuantityInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemImageClick(GoodsCartEntry entry, int position) {
        QuantityInFragment.previewImage(fragment, entry.getGoodsColorStock().getImages());
    }

    /** A colour with real sizes opens the size editor, one without them the count. */
    @Override
    public void onSizeGroupClick(GoodsCartEntry entry, int position) {
        // Lines with sizes open the stock editor by position; a colour without real sizes gets a
        // single number dialog instead.
        if (hasSizes(entry)) {
            QuantityInFragment.showStockEditor(fragment, position);
        } else {
            fragment.showNumberDialog(position);
        }
    }

    @Override
    public void onPriceClick(GoodsCartEntry entry, int position) {
        QuantityInFragment.openCustomPriceMenu(fragment, entry, position);
    }

    @Override
    public void onDeleteClick(GoodsCartEntry entry, int position) {
        QuantityInFragment.removeGoods(fragment, entry, position);
    }

    /**
     * True only when the colour stock exists, its size list is non-empty, and the first size's
     * sizeId is neither empty nor "0". Only the first size is checked, so a list whose first
     * sizeId is "0" counts as sizeless.
     */
    public static boolean hasSizes(GoodsCartEntry entry) {
        if (entry.getGoodsColorStock() == null || AppUtils.isEmpty(entry.getGoodsColorStock().getStocks())) {
            return false;
        }
        GoodsSizeStock first = entry.getGoodsColorStock().getStocks().get(0);
        return !TextUtils.isEmpty(first.sizeId) && !"0".equals(first.sizeId);
    }
}
