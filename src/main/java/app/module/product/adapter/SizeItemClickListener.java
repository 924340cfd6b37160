package app.module.product.adapter;

import android.view.View;
import android.widget.TextView;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.adapter.SizeChooseAdapter;

/**
 * A tap on a size chip toggles it. Checks live in one group only: a tap in another group drops
 * the checks of the group before.
 */
public class SizeItemClickListener implements View.OnClickListener {

    public final SizeChooseAdapter adapter;
    public final int groupPosition;
    public final GoodsProperties size;
    public final TextView textView;

    public SizeItemClickListener(SizeChooseAdapter adapter, int groupPosition, GoodsProperties size, TextView textView) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.size = size;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition != groupPosition) {
            adapter.checkedMap.clear();
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = groupPosition;
        }
        boolean checked = adapter.isChecked(size.getId());
        adapter.checkedMap.put(size.getId(), !checked);
        // an enabled chip is an unchecked one
        textView.setEnabled(checked);
    }
}
