/*
 * Search watcher for the member search bar. The base class shows or hides the clear button, and
 * each new text reaches the listener, or no one if the listener is null.
 */
package com.common.listener;

import com.common.widget.ScreenVipSearchView;

public class VipSearchTextWatcher extends ClearButtonTextWatcher {

    public final ScreenVipSearchView.SearchTextListener listener;

    public VipSearchTextWatcher(ScreenVipSearchView view, ScreenVipSearchView.SearchTextListener listener) {
        super(ScreenVipSearchView.getClearButton(view));
        this.listener = listener;
    }

    @Override
    void onSearchText(String text) {
        if (listener != null) {
            listener.onTextChanged(text);
        }
    }
}
