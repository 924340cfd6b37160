/*
 * Forwards a debounced tap on the materials row to CreateGoodsActivity.onViewClicked with the
 * row's view. The ButterKnife base passes on only one click until that click has been handled.
 */
package app.module.product.ui.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.product.ui.create.CreateGoodsActivity;
import com.suke.product.ui.create.CreateGoodsActivity_ViewBinding;

/**
 * Click on the materials row of CreateGoodsActivity.
 */
public class MaterialsClickListener extends DebouncingOnClickListener {

    public final CreateGoodsActivity target;

    public MaterialsClickListener(CreateGoodsActivity_ViewBinding binding, CreateGoodsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
