package app.goods.module.ui.listener;

import com.suke.product.ui.create.CreateGoodsActivity;

import app.common.util.Logger;
import core.common.util.helper.AppUtils;

/**
 * A tap on a highlighted (selected) field value only logs it; the field keeps its text.
 */
public class HighlightSpanListener implements AppUtils.SpanClickListener {

    public final CreateGoodsActivity activity;

    public HighlightSpanListener(CreateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick(String key) {
        Logger.log(Logger.TAG, "选中：" + key);
    }
}
