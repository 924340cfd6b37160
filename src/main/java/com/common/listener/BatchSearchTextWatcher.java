/*
 * Search watcher for the batch-edit member search bar. The base class toggles the clear button
 * fetched from the view, and onSearchText forwards each new text to the listener, skipping the
 * call when none was given.
 */
package com.common.listener;

import com.common.widget.ScreenVipBatchEditSearchView;

public class BatchSearchTextWatcher extends ClearButtonTextWatcher {

    public final ScreenVipBatchEditSearchView.SearchTextListener listener;

    public BatchSearchTextWatcher(ScreenVipBatchEditSearchView view, ScreenVipBatchEditSearchView.SearchTextListener listener) {
        super(ScreenVipBatchEditSearchView.getClearButton(view));
        this.listener = listener;
    }

    @Override
    void onSearchText(String text) {
        if (listener != null) {
            listener.onTextChanged(text);
        }
    }
}
