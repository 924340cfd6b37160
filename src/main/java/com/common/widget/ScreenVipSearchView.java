/*
 * Search bar inflated from layout_vip_search: an EditText, a clear icon, and edit and add icons on
 * the right whose clicks are passed on through relay objects. The clear icon starts hidden and a
 * numeric keyboard is requested. Text changes go through a VipSearchTextWatcher built from this
 * view and the caller's listener. setRightTextVisible toggles the edit icon and
 * setRightImageVisible toggles the add icon.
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
import com.common.listener.VipAddClickRelay;
import com.common.listener.VipEditClickRelay;
import com.common.listener.VipSearchTextWatcher;

/**
 * 单据搜索
 * <p/>
 * 包含搜索空间，清空按钮
 */
public class ScreenVipSearchView extends LinearLayout {
    public View rootView;
    public EditText  searchEditText;
    public ImageView clearButton;
    public ImageView editImage;
    public ImageView addImage;


    public ScreenVipSearchView(Context context) {
        this(context, null);

    }

    public ScreenVipSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root makes rootView this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_vip_search, this);
        searchEditText = (EditText) rootView.findViewById(R.id.etSearch);
        clearButton = (ImageView) rootView.findViewById(R.id.ivCancel);
        editImage = (ImageView) rootView.findViewById(R.id.iv_edit);
        addImage = (ImageView) rootView.findViewById(R.id.iv_add);
        // Emptying the field also notifies the added text watchers.
        clearButton.setOnClickListener(v -> searchEditText.setText(""));
        clearButton.setVisibility(GONE);
        // Only the keyboard type changes; typed characters are not limited to digits.
        searchEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setSearchEnabled(true);
    }

    /**
     * 供文本监听器获取清空按钮
     */
    public static ImageView getClearButton(ScreenVipSearchView view) {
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

    public void setRightTextVisible(boolean isVisible) {
        // Despite the method name, this shows or hides the edit icon.
        editImage.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightImageVisible(boolean isVisible) {
        // Shows or hides the add icon.
        addImage.setVisibility(isVisible ? VISIBLE : GONE);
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
        searchEditText.addTextChangedListener(new VipSearchTextWatcher(this, listener));
    }

    public void setSearchEnabled(boolean enabled) {
        searchEditText.setEnabled(enabled);
    }

    public void onSetRightEditTextClickListener(EditClickListener listener){
        // Each call replaces the edit icon's click listener with a new VipEditClickRelay wrapping
        // listener.
        editImage.setOnClickListener(new VipEditClickRelay(listener));
    }


    public void onSetRightAddClickListener(AddClickListener listener){
        // Each call replaces the add icon's click listener with a new VipAddClickRelay wrapping
        // listener.
        addImage.setOnClickListener(new VipAddClickRelay(listener));
    }

    public interface SearchTextListener {
        void onTextChanged(String text);
    }

    public interface EditClickListener {
        void onClick();
    }

    public interface AddClickListener {
        void onClick();
    }
}
