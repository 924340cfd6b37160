/*
 * Forwards a debounced tap on ProductStockFragment's add-colour bar to addStock with the tapped
 * view. ButterKnife's DebouncingOnClickListener drops repeat taps until the first has been
 * handled.
 */
package app.module.product.view.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.product.ui.news.ProductStockFragment;
import com.suke.product.ui.news.ProductStockFragment_ViewBinding;

/**
 * Click on the add-colour bar of ProductStockFragment.
 */
public class AddStockClickListener extends DebouncingOnClickListener {

    public final ProductStockFragment target;

    public AddStockClickListener(ProductStockFragment_ViewBinding binding, ProductStockFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.addStock(v);
    }
}
