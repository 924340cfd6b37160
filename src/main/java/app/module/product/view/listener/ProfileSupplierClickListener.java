/*
 * Forwards a debounced tap on ProductProfileFragment's supplier row to onViewClicked with the
 * row's view. The handler is shared with the fragment's other row listeners, each of which hands
 * over its own view.
 */
package app.module.product.view.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.product.ui.news.ProductProfileFragment;
import com.suke.product.ui.news.ProductProfileFragment_ViewBinding;

/**
 * Click on the supplier row of ProductProfileFragment.
 */
public class ProfileSupplierClickListener extends DebouncingOnClickListener {

    public final ProductProfileFragment target;

    public ProfileSupplierClickListener(ProductProfileFragment_ViewBinding binding, ProductProfileFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
