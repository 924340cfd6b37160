/*
 * Provides a search bar made of an input field and a right-hand cancel text, with setters that
 * pass straight through to those two views. The constructor inflates the layout, asks for a
 * numeric keyboard, shows the cancel text and enables input. Text changes reach a
 * SearchTextListener through a SearchTextWatcher built around this view.
 */
package com.suke.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.R;

import app.shop.widget.SearchTextWatcher;

/**
 * 商品搜索的searchView
 */

public class GoodsSearchView extends LinearLayout {

    public EditText searchEdit;
    public TextView cancelText;
    public View rootView;


    public GoodsSearchView(Context context) {
        this(context, null);
    }


    public GoodsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_goods_search, this);
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        cancelText = (TextView) rootView.findViewById(R.id.search_text);
        // setRawInputType changes only the content type, leaving the key listener alone;
        // setInputType below replaces both.
        searchEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setVisibleCancelView(true);
        setSearchEnabled(true);
    }

    public void setSearchEnabled(boolean searchEnabled) {
        searchEdit.setEnabled(searchEnabled);
    }

    public String getInputText() {
        return searchEdit.getText().toString();
    }


    public void setHintText(String text) {
        searchEdit.setHint(text);
    }

    public void setInputType(int type) {
        searchEdit.setInputType(type);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
    }


    public void setOnEditClickListener(View.OnClickListener listener) {
        searchEdit.setOnClickListener(listener);
    }

    /**
     * Each call adds another watcher; earlier ones stay registered.
     */
    public void setOnSearchTextChangedListener(SearchTextListener listener) {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this,listener));
    }

    /**
     * Takes a resolved color value, not a resource id.
     */
    public void setRightTextColor(@ColorInt int colorId) {
        cancelText.setTextColor(colorId);
    }


    /**
     * setTextSize(float) reads the value as sp.
     */
    public void setRightTextSize(float sp) {
        cancelText.setTextSize(sp);
    }


    public void setSearchText(String text) {
        searchEdit.setText(text);
    }


    public void setSearchTextColor(@ColorInt int colorId) {
        searchEdit.setTextColor(colorId);
    }


    public void setSearchTextSize(float sp) {
        searchEdit.setTextSize(sp);
    }


    public void setVisibleCancelView(boolean visible) {
        // Writes the flag to standard output on every call.
        System.out.println("显示："+visible);
        cancelText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Looks up the system status_bar_height dimension by name and returns 0 when it is not found.
     */
    private int getStatusHeight() {
        int statusHeight = 0;
        int resourceId;
        Resources resources = getContext().getResources();
        if ((resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")) > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * The field is made focusable and focused before the keyboard is requested, since the keyboard
     * attaches to the focused view.
     */
    public void showKeyboard(Activity activity) {
//        获取焦点
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
//        显示软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, 0);
    }



    /**
     * Callback passed to setOnSearchTextChangedListener.
     */
    public interface SearchTextListener {
        public void onTextChanged(String editable);
    }
}
