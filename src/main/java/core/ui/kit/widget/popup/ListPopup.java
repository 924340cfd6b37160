/*
 * Shows a list in a PopupWindow dropped from an anchor view. create builds the ListView and window
 * and must run before show, which reads window; the offset and direction may change between shows,
 * while isShowing and dismiss also work before create.
 */
package core.ui.kit.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A small list dropped from an anchor view (the order-type and member menus of the cart, the
 * batch menu of the bills).
 */
public class ListPopup {

    /**
     * Only DIRECTION_TOP changes placement; any other value, DIRECTION_BOTTOM included, drops the
     * list below the anchor.
     */
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;

    public final Context context;
    public final BaseAdapter adapter;
    public int direction;
    /**
     * Extra vertical shift in pixels, added in both directions.
     */
    public int offsetY;
    /**
     * Kept but never applied to the window.
     */
    public int animStyle;
    /**
     * Null until create runs.
     */
    public PopupWindow window;
    public ListView listView;

    public ListPopup(Context context, int direction, BaseAdapter adapter) {
        this.context = context;
        this.direction = direction;
        this.adapter = adapter;
    }

    /** Builds the popup width x height; listener (may be null) hears row clicks. */
    public void create(int width, int height, AdapterView.OnItemClickListener listener) {
        // A new ListView and window are built on each call, so calling create again replaces the
        // earlier ones.
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        // The final true makes the window focusable, so it takes input focus away from the screen
        // beneath.
        window = new PopupWindow(listView, width, height, true);
        // A background is set so outside touches can dismiss the window; transparent keeps the
        // list's own white background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the popup reach the window, which closes it.
        window.setOutsideTouchable(true);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Stored only; the popup shows without animation. */
    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public void setPreferredDirection(int direction) {
        this.direction = direction;
    }

    public void show(View anchor) {
        if (direction == DIRECTION_TOP) {
            // Moves the popup up by its own height plus the anchor's, so its bottom sits at the
            // anchor's top: height 300, anchor 48 and offset 0 give a y offset of -348.
            window.showAsDropDown(anchor, 0, offsetY - window.getHeight() - anchor.getHeight());
        } else {
            window.showAsDropDown(anchor, 0, offsetY);
        }
    }

    public boolean isShowing() {
        // False when create has not run yet, instead of throwing.
        return window != null && window.isShowing();
    }

    public void dismiss() {
        // Safe to call before create; it then does nothing.
        if (window != null) {
            window.dismiss();
        }
    }
}
