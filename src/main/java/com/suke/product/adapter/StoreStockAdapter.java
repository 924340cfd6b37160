/*
 * Fills the rows of a horizontally scrolling stock table. Each row shows one store's name and one
 * cell per size holding that store's stock count. Cells are added in the order of the entry's size
 * list, so the lists must be sorted beforehand to line up with the header columns.
 */
package com.suke.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.widget.hrecycler.HRecyclerCommonAdapter;
import com.common.widget.hrecycler.HRecyclerCommonViewHolder;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.stock.StoreColorStockEntity;
import com.suke.product.R;

import core.common.util.helper.AppUtils;

import core.ui.kit.util.DensityUtil;

import java.util.List;

public class StoreStockAdapter extends HRecyclerCommonAdapter<StoreColorStockEntity> {

    public Context context;

    public StoreStockAdapter(Context c, List<StoreColorStockEntity> mDatas) {
        super(c, mDatas, R.layout.item_store_stock);
        context = c;
    }

    @Override
    public void convert(final HRecyclerCommonViewHolder helper, StoreColorStockEntity item) {
        helper.setText(R.id.tvName, item.getStoreName());
        LinearLayout mMoveLayout = (LinearLayout) helper.getView(R.id.id_move_layout);
        // Every cell shares one fixed size of 60 by 42 dp, converted to pixels for this context.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 60), DensityUtil.dp2px(context, 42));

        List<GoodsSizeStock> list = item.getSizeStock();
        // Reused rows must drop their old cells before new ones are added, also when the new size
        // list is empty.
        mMoveLayout.removeAllViews();
        if (!AppUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                // The cell is inflated without a parent, so its size comes from the layoutParams
                // passed to addView.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_store_stock_size_number, null);
                textView.setText(list.get(i).getExistingNumber() + "");

                mMoveLayout.addView(textView, layoutParams);
            }
        }
    }
}
