/*
 * Backs a popup list of plain strings. getView reuses or creates one centred, padded TextView per
 * row and gives it a click handler that forwards the row index to the listener set at tap time.
 * The list is kept by reference rather than copied, so getCount and getItem read its current
 * contents.
 */
package core.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of text for a ListPopup; a tap reports the row's position.
 */
public class ListPopupAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final List<String> items;
    public OnItemClickListener listener;

    public ListPopupAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced by a new
        // one built with the stored context.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Twelve dp converted to pixels: at density 2.0 this is (int) 24.0 = 24, applied to all
        // four sides.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(items.get(position));
        // The listener is read on tap, not on bind, so it can be set after rows are shown; while
        // it is null, taps do nothing.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return row;
    }
}
