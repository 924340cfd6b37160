/*
 * Forwards the finished text of each edit to GoodsSearchView's SearchTextListener as a String.
 * Only afterTextChanged reports, so the listener gets the whole text after every change rather
 * than the changed range.
 */
package app.shop.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.suke.widget.GoodsSearchView;

/**
 * Hands each change of GoodsSearchView's text on as a String.
 */
public class SearchTextWatcher implements TextWatcher {

    public final GoodsSearchView view;
    public final GoodsSearchView.SearchTextListener listener;

    public SearchTextWatcher(GoodsSearchView view, GoodsSearchView.SearchTextListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener may be null; edits are then ignored.
        if (listener != null) {
            listener.onTextChanged(s.toString());
        }
    }
}
