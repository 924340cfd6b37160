/*
 * Routes the taps on one stocktake cart row to the fragment by row position: the size group and
 * price taps each open a dialog for that row, delete removes the entry, and image taps are
 * ignored.
 */
package app.main.ui.inventory;

import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.GoodsCartEntry;
import com.suke.ui.inventory.InventoryOrderFragment;

/**
 * Stocktake rows: the sizes edit the counted pieces, the count button the colour's count, delete
 * drops the row.
 */
public class CartListener implements CartGoodsListAdapter.CartGoodsClickListener {

    public final InventoryOrderFragment fragment;

    public CartListener(InventoryOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Tapping the row image on a stocktake row has no effect.
     */
    @Override
    public void onItemImageClick(GoodsCartEntry entry, int position) {
    }

    @Override
    public void onSizeGroupClick(GoodsCartEntry entry, int position) {
        InventoryOrderFragment.showPriceDialog(fragment, position);
    }

    @Override
    public void onPriceClick(GoodsCartEntry entry, int position) {
        fragment.showEditDialog(position);
    }

    @Override
    public void onDeleteClick(GoodsCartEntry entry, int position) {
        InventoryOrderFragment.removeGoods(fragment, entry, position);
    }
}
