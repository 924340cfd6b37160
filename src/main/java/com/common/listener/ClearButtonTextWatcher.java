package com.common.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the search bar's clear button while there is text, and hands each change of the text on.
 */
abstract class ClearButtonTextWatcher implements TextWatcher {

    public final ImageView clearButton;

    ClearButtonTextWatcher(ImageView clearButton) {
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        onSearchText(s.toString());
    }

    abstract void onSearchText(String text);
}
