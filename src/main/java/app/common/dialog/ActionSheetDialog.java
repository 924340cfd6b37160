/*
 * Builds the whole sheet in code: a white vertical column of centred text rows, one per item in
 * list order, with a cancel row at the end. An item row closes the dialog before it calls the
 * listener with its index; the cancel row only closes. The window sits at the bottom at full
 * width. setItemColors can recolour item rows afterwards by index.
 */
package app.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A sheet of actions at the bottom of the screen and a cancel row under them. A tap on an action
 * closes the sheet and hands its index to the listener.
 */
public class ActionSheetDialog extends Dialog {

    public interface OnSheetItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds only the item rows, so a child's index equals the item index that setItemColors uses.
     */
    public final LinearLayout itemLayout;
    public final TextView cancelView;

    public ActionSheetDialog(Context context, List<String> items, String cancel, OnSheetItemClickListener listener) {
        super(context);
        // The title feature is removed before setContentView, because Android requires
        // requestWindowFeature to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i, so each row's lambda keeps its own index.
            final int position = i;
            TextView item = row(context, items.get(i));
            item.setOnClickListener(v -> {
                dismiss();
                // A null listener is allowed; the tap then only closes the sheet.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            itemLayout.addView(item);
        }
        root.addView(itemLayout);
        cancelView = row(context, cancel);
        cancelView.setOnClickListener(v -> dismiss());
        root.addView(cancelView);
        setContentView(root);
        Window window = getWindow();
        // getWindow can return null, and then the gravity and size are left unchanged.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Gives every row the same look: centred 16sp text with 36px padding above and below.
     */
    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setPadding(0, 36, 0, 36);
        return view;
    }

    /**
     * Every action in defaultColor, except those whose index is in the map: these take the colour
     * resource mapped to them.
     */
    public void setItemColors(int defaultColor, Map<Integer, Integer> colorResByIndex) {
        // Walks the item rows only, so the cancel row keeps its colour.
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            TextView item = (TextView) itemLayout.getChildAt(i);
            // A null map, or an index missing from it, leaves that row in defaultColor.
            Integer colorRes = colorResByIndex == null ? null : colorResByIndex.get(i);
            // defaultColor is a colour value, but map values are resource ids resolved through
            // getColor. E.g. a map holding only index 0 colours row 0 from its resource and every
            // other row with defaultColor.
            item.setTextColor(colorRes == null ? defaultColor : getContext().getResources().getColor(colorRes));
        }
    }
}
