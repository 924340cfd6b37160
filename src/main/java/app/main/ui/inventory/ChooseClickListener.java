/*
 * Butterknife click binding that hands the tapped view to the stocktake fragment's
 * chooseInventory; the view binding argument is accepted but not stored.
 */
package app.main.ui.inventory;

import android.view.View;

import com.suke.ui.inventory.InventoryOrderFragment;
import com.suke.ui.inventory.InventoryOrderFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ChooseClickListener extends DebouncingOnClickListener {

    public final InventoryOrderFragment target;

    public ChooseClickListener(InventoryOrderFragment_ViewBinding binding, InventoryOrderFragment target) {
        this.target = target;
    }

    /**
     * DebouncingOnClickListener calls this in place of onClick, so rapid repeat taps are dropped.
     */
    @Override
    public void doClick(View v) {
        target.chooseInventory(v);
    }
}
