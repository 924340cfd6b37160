/*
 * Search watcher for the plain search bar. Clear-button toggling comes from the base class, and
 * each new text goes to the listener when one exists.
 */
package com.common.listener;

import com.common.widget.ScreenSearchView;

public class ScreenSearchTextWatcher extends ClearButtonTextWatcher {

    public final ScreenSearchView.SearchTextListener listener;

    public ScreenSearchTextWatcher(ScreenSearchView view, ScreenSearchView.SearchTextListener listener) {
        super(ScreenSearchView.getClearButton(view));
        this.listener = listener;
    }

    @Override
    void onSearchText(String text) {
        if (listener != null) {
            listener.onTextChanged(text);
        }
    }
}
