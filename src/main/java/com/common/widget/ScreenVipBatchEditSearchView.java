/*
 * Search bar inflated from layout_vip_batch_edit_search, with only an EditText and a clear icon
 * that empties it. Its setup matches ScreenSearchView: the clear icon starts hidden and a numeric
 * keyboard is requested. Changes are routed through a BatchSearchTextWatcher built from this view
 * and the caller's listener, and the watcher can fetch the icon through the static getClearButton.
 */
package com.common.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.R;
import com.common.listener.BatchSearchTextWatcher;

/**
 * 单据搜索
 * <p/>
 * 包含搜索空间，清空按钮
 */
public class ScreenVipBatchEditSearchView extends LinearLayout {
    public View      rootView;
    public EditText  searchEditText;
    public ImageView clearButton;

    public ScreenVipBatchEditSearchView(Context context) {
        this(context, null);

    }

    public ScreenVipBatchEditSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root makes rootView this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_vip_batch_edit_search, this);
        searchEditText = (EditText) rootView.findViewById(R.id.etSearch);
        clearButton = (ImageView) rootView.findViewById(R.id.ivCancel);
        // Setting empty text also notifies the added text watchers.
        clearButton.setOnClickListener(v -> searchEditText.setText(""));
        clearButton.setVisibility(GONE);
        // Only the keyboard type changes; input is not filtered to digits unless setInputType is
        // used.
        searchEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setSearchEnabled(true);
    }

    /**
     * 供文本监听器获取清空按钮
     */
    public static ImageView getClearButton(ScreenVipBatchEditSearchView view) {
        return view.clearButton;
    }

    public void setHintText(String hint) {
        searchEditText.setHint(hint);
    }

    public void setInputType(int inputType) {
        searchEditText.setInputType(inputType);
    }

    public void setSearchText(String text) {
        searchEditText.setText(text);
    }

    public String getSearchText() {
        return searchEditText.getText().toString();
    }

    public void setSearchTextSize(float size) {
        // Size is in SP units.
        searchEditText.setTextSize(size);
    }

    public void setSearchTextColor(@ColorInt int color) {
        searchEditText.setTextColor(color);
    }

    public void setOnSearchTextChangedListener(SearchTextListener listener) {
        // Each call adds one more watcher; earlier ones stay active.
        searchEditText.addTextChangedListener(new BatchSearchTextWatcher(this, listener));
    }

    public void setSearchEnabled(boolean enabled) {
        searchEditText.setEnabled(enabled);
    }

    public interface SearchTextListener {
        void onTextChanged(String text);
    }
}
