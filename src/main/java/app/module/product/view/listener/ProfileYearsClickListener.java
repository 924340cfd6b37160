/*
 * Forwards a debounced tap on ProductProfileFragment's years row to onViewClicked, passing the
 * row's view. The ButterKnife base passes on one click until that click has been handled.
 */
package app.module.product.view.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.product.ui.news.ProductProfileFragment;
import com.suke.product.ui.news.ProductProfileFragment_ViewBinding;

/**
 * Click on the years row of ProductProfileFragment.
 */
public class ProfileYearsClickListener extends DebouncingOnClickListener {

    public final ProductProfileFragment target;

    public ProfileYearsClickListener(ProductProfileFragment_ViewBinding binding, ProductProfileFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
