package app.goods.module.ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.product.ui.create.CreateGoodsActivity;

/**
 * A tap on a colour selects it and offers to set its image.
 */
public class ColorItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CreateGoodsActivity activity;

    public ColorItemClickListener(CreateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.selectedColorPosition = position;
        activity.showImageDialog();
    }
}
