/*
 * Forwards a debounced tap on the save control of ModifyCartGoodsDiscountActivity to its save
 * method, passing the tapped view along.
 */
package modules.business.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.sales.ModifyCartGoodsDiscountActivity;
import com.suke.ui.sales.ModifyCartGoodsDiscountActivity_ViewBinding;

public class ModifyCartGoodsDiscountSaveListener extends DebouncingOnClickListener {

    public final ModifyCartGoodsDiscountActivity target;

    public ModifyCartGoodsDiscountSaveListener(ModifyCartGoodsDiscountActivity_ViewBinding binding, ModifyCartGoodsDiscountActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.save(v);
    }
}
