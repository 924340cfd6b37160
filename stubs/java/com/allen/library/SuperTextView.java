// Stand-in for SuperTextView (library not served here): a row with a left icon, a left text (and a
// smaller line under it), a centre text, a right text, a right icon or a switch. Attributes:
// sLeftTextString, sLeftBottomTextString, sCenterTextString, sRightTextString, s*TextColor,
// s*TextSize, sLeftIconRes, sRightIconRes, sRightViewType="switchBtn", sIsChecked.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.suke.R;

/**
 * Built as a horizontal LinearLayout, while the library's SuperTextView is a RelativeLayout; any
 * of its attributes not read in this constructor are ignored here.
 */
public class SuperTextView extends LinearLayout {

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView view);
    }

    private final TextView leftText;
    private final TextView leftBottomText;
    private final TextView centerText;
    private final TextView rightText;
    private final Switch switchView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(2 * pad, pad, 2 * pad, pad);
        }

        icon(a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0), pad, false);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        leftText = text(a, R.styleable.SuperTextView_sLeftTextString, R.styleable.SuperTextView_sLeftTextColor,
                R.styleable.SuperTextView_sLeftTextSize, 15);
        leftBottomText = text(a, R.styleable.SuperTextView_sLeftBottomTextString,
                R.styleable.SuperTextView_sLeftTextColor, -1, 12);
        left.addView(leftText);
        left.addView(leftBottomText);
        leftBottomText.setVisibility(leftBottomText.length() == 0 ? GONE : VISIBLE);
        addView(left);
        centerText = text(a, R.styleable.SuperTextView_sCenterTextString, R.styleable.SuperTextView_sCenterTextColor,
                R.styleable.SuperTextView_sCenterTextSize, 15);
        centerText.setGravity(Gravity.CENTER);
        addView(centerText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightText = text(a, R.styleable.SuperTextView_sRightTextString, R.styleable.SuperTextView_sRightTextColor,
                R.styleable.SuperTextView_sRightTextSize, 14);
        rightText.setGravity(Gravity.END);
        addView(rightText);
        icon(a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0), pad, true);
        switchView = new Switch(context);
        switchView.setChecked(a.getBoolean(R.styleable.SuperTextView_sIsChecked, false));
        switchView.setVisibility(a.getInt(R.styleable.SuperTextView_sRightViewType, 0) == 1 ? VISIBLE : GONE);
        addView(switchView);
        a.recycle();
    }

    private TextView text(TypedArray a, int string, int color, int size, int defaultSp) {
        TextView view = new TextView(getContext());
        view.setText(a.getString(string));
        view.setTextColor(a.getColor(color, 0xFF333333));
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultSp, getResources().getDisplayMetrics());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size < 0 ? px : a.getDimension(size, px));
        return view;
    }

    private void icon(int res, int pad, boolean right) {
        if (res == 0) {
            return;
        }
        ImageView view = new ImageView(getContext());
        view.setImageResource(res);
        view.setPadding(right ? pad : 0, 0, right ? 0 : pad, 0);
        addView(view);
    }

    /** setCenterString */
    public SuperTextView a(String text) {
        centerText.setText(text);
        return this;
    }

    /** setLeftString */
    public SuperTextView b(String text) {
        leftText.setText(text);
        return this;
    }

    /** setLeftBottomString: the small line under the left text, hidden when empty */
    public SuperTextView c(String text) {
        leftBottomText.setText(text);
        leftBottomText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    /** setRightString */
    public SuperTextView d(String text) {
        rightText.setText(text);
        return this;
    }

    /** setOnSuperTextViewClickListener: a click anywhere on the row */
    public SuperTextView a(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClick(this));
        return this;
    }

    public boolean getSwitchIsChecked() {
        return switchView.isChecked();
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView.setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
        return this;
    }
}
