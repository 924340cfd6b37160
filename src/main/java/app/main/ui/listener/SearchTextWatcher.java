package app.main.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.suke.ui.scan.GoodsScanFragment;

/** Keeps the typed code; the scanner gun ends a code with a line break, which looks it up. */
public class SearchTextWatcher implements TextWatcher {

    public final GoodsScanFragment fragment;

    public SearchTextWatcher(GoodsScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.inputCode = s.toString();
        if (fragment.inputCode.contains("\n") && !fragment.inputCode.trim().isEmpty()) {
            fragment.onFindStock();
        }
    }
}
