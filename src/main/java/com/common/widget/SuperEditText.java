/*
 * Builds its three children in code: a label, a single-line EditText with no background, and a
 * hidden right-hand TextView, laid out horizontally and centred vertically. The label and hint
 * come from android:text and android:hint in XML. The remaining methods read or change the input's
 * text, cursor, length limit, input type and enabled state, and report each change through
 * OnEditValueChanged.
 */
package com.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: a label (android:text) on the left and an input (android:hint) filling the rest.
 */
public class SuperEditText extends LinearLayout {

    public TextView leftView;
    public EditText editText;
    public TextView rightView;

    public interface OnEditValueChanged {
        void onChanged(String value);
    }

    public SuperEditText(Context context) {
        this(context, null);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        if (attrs != null) {
            // The two attributes are read back by position, 0 for text and 1 for hint, matching
            // this array's order. recycle releases the TypedArray for reuse.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            leftView.setText(a.getText(0));
            editText.setHint(a.getText(1));
            a.recycle();
        }
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 makes the input take all the space the label and the right view
        // leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setVisibility(GONE);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setRightViewVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEditText(CharSequence text) {
        editText.setText(text);
    }

    public void setEditSelection(int index) {
        editText.setSelection(index);
    }

    public void setEditMaxLenght(int length) {
        // Replaces every existing filter with this single LengthFilter. For example, length 11
        // blocks typing past 11 characters, and longer text set later is cut to 11 too.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /** Told the text after every change. */
    public void setOnEditValueChanged(OnEditValueChanged listener) {
        // Each call adds another watcher and none are ever removed, so calling twice notifies both
        // listeners. setEditText also triggers them.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onChanged(s.toString());
            }
        });
    }

    public void setEditInputType(int type) {
        editText.setInputType(type);
    }

    public String getEditValue() {
        return editText.getText().toString();
    }

    public void setEditEnable(boolean enable) {
        editText.setEnabled(enable);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Puts the cursor after the current text.
     */
    public void refresh() {
        // The selection index equals the text length, so with "abc" the cursor lands at 3, after
        // the c. Empty text puts it at 0.
        editText.setSelection(editText.length());
    }
}
