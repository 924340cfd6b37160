/*
 * Search bar inflated from layout_bill_search: an EditText, a clear icon that empties it, optional
 * right-side text and image, and a filter area whose clicks go to a ScreenClickListener. The
 * constructor hides the clear icon and asks for a numeric keyboard. Text changes pass through a
 * ScreenSearchTextWatcher built from this view and the caller's listener. The static
 * getClearButton hands that watcher the clear icon. Most other setters forward directly to one
 * child view.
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
import android.widget.TextView;

import com.common.R;
import com.common.listener.ScreenSearchTextWatcher;

/**
 * 单据搜索
 * <p/>
 * 包含搜索空间，清空按钮
 */
public class ScreenSearchView extends LinearLayout {
    public View      rootView;
    public EditText  searchEditText;
    public ImageView clearButton;
    public LinearLayout screenLayout;

    public TextView rightText;
    public ImageView rightImage;


    public ScreenSearchView(Context context) {
        // Delegating with null attrs keeps a single setup path.
        this(context, null);

    }

    public ScreenSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root, inflate attaches the layout and returns the root, so rootView is this
        // view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_bill_search, this);
        searchEditText = (EditText) rootView.findViewById(R.id.etSearch);
        clearButton = (ImageView) rootView.findViewById(R.id.ivCancel);
        rightText = (TextView) rootView.findViewById(R.id.tv_right);
        rightImage = (ImageView) rootView.findViewById(R.id.iv_right);
        // Setting empty text fires every added text watcher like any other edit.
        clearButton.setOnClickListener(v -> searchEditText.setText(""));

        screenLayout = (LinearLayout) rootView.findViewById(R.id.layoutScreen);
        clearButton.setVisibility(GONE);
        // setRawInputType changes only the content type given to the keyboard. A numeric keyboard
        // appears, but typed characters are not limited to digits. setInputType replaces this
        // fully.
        searchEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setSearchEnabled(true);
    }

    /**
     * 供文本监听器获取清空按钮
     */
    public static ImageView getClearButton(ScreenSearchView view) {
        // Static and takes the view explicitly, so a helper holding only the view reference can
        // reach the private-purpose icon.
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

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextVisible(boolean isVisible) {
        rightText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightImageVisible(boolean isVisible) {
        rightImage.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightTextSize(float size) {
        // setTextSize(float) uses SP units, so 14 means 14sp. This differs from the pixel-based
        // setters in CommonTitlebar.
        rightText.setTextSize(size);
    }

    public void setRightTextColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextClickListener(OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
    }

    public void setScreenClickListener(ScreenClickListener listener) {
        // The null check runs at click time. Passing null installs a click listener that does
        // nothing; it does not remove one.
        screenLayout.setOnClickListener(v -> {
            if (listener == null) return;
            listener.onClick();
        });
    }


    public void setSearchTextSize(float size) {
        searchEditText.setTextSize(size);
    }

    public void setSearchTextColor(@ColorInt int color) {
        searchEditText.setTextColor(color);
    }

    public void setOnSearchTextChangedListener(SearchTextListener listener) {
        // addTextChangedListener accumulates watchers. Calling this twice sends every change to
        // both listeners, and none is ever removed.
        searchEditText.addTextChangedListener(new ScreenSearchTextWatcher(this, listener));
    }

    public void setSearchEnabled(boolean enabled) {
        // A disabled EditText ignores typing and focus; the clear icon can still empty it.
        searchEditText.setEnabled(enabled);
    }

    public void requestSearchFocus() {
        searchEditText.requestFocus();
    }

    public interface SearchTextListener {
        void onTextChanged(String text);
    }

    public interface ScreenClickListener {
        void onClick();
    }
}
