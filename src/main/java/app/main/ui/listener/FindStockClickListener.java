/*
 * Butterknife click binding for the goods scan fragment. Each tap runs onFindStock, the same
 * lookup a typed code ending in a line break triggers; the binding argument is not kept.
 */
package app.main.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.scan.GoodsScanFragment;
import com.suke.ui.scan.GoodsScanFragment_ViewBinding;

public class FindStockClickListener extends DebouncingOnClickListener {

    public final GoodsScanFragment target;

    public FindStockClickListener(GoodsScanFragment_ViewBinding binding, GoodsScanFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onFindStock();
    }
}
