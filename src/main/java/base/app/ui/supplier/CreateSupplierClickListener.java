/*
 * Calls CreateSupplierActivity.saveSupplier when the save button is clicked. ButterKnife's
 * DebouncingOnClickListener invokes doClick and drops further clicks until it re-enables, so quick
 * repeat taps are ignored.
 */
package base.app.ui.supplier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.supplier.CreateSupplierActivity;
import com.suke.ui.supplier.CreateSupplierActivity_ViewBinding;

/**
 * The save button of CreateSupplierActivity.
 */
public class CreateSupplierClickListener extends DebouncingOnClickListener {

    public final CreateSupplierActivity target;

    public CreateSupplierClickListener(CreateSupplierActivity_ViewBinding binding, CreateSupplierActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.saveSupplier();
    }
}
