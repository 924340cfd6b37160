// Stand-in for BottomBarLayout's BottomBarItem (library not served here): an icon over a text, with
// a number badge, a text badge and a red dot (attributes iconNormal, iconSelected, itemText,
// textColorNormal, textColorSelected, itemTextSize).
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.R;

public class BottomBarItem extends FrameLayout {

    private final int iconNormal;
    private final int iconSelected;
    private final int colorNormal;
    private final int colorSelected;
    private final ImageView imageView;
    private final TextView textView;
    private final TextView badge;
    private final View dot;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these six attributes are read here, so the library item's other attributes, such as
        // icon width and height, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        iconNormal = a.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        iconSelected = a.getResourceId(R.styleable.BottomBarItem_iconSelected, iconNormal);
        colorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, 0xFF999999);
        colorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, 0xFF3478F7);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        column.addView(imageView, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        textView = new TextView(context);
        textView.setText(a.getString(R.styleable.BottomBarItem_itemText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.BottomBarItem_itemTextSize, 12 * density));
        column.addView(textView);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        a.recycle();

        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        badge.setBackground(round(Color.RED, 8 * density));
        badge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (20 * density);
        addView(badge, badgeParams);
        dot = new View(context);
        dot.setBackground(round(Color.RED, 4 * density));
        dot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams((int) (8 * density), (int) (8 * density),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = (int) (16 * density);
        dotParams.topMargin = (int) (2 * density);
        addView(dot, dotParams);
        setStatus(false);
    }

    private static GradientDrawable round(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    public ImageView getImageView() {
        return imageView;
    }

    void setStatus(boolean selected) {
        imageView.setImageResource(selected ? iconSelected : iconNormal);
        textView.setTextColor(selected ? colorSelected : colorNormal);
    }

    /** count 0 hides the number; above 99 shows 99+ */
    void setUnreadNum(int count) {
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** empty text hides the badge */
    void setMsg(String text) {
        badge.setText(text);
        badge.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    void setNotify(boolean show) {
        dot.setVisibility(show ? VISIBLE : GONE);
    }
}
