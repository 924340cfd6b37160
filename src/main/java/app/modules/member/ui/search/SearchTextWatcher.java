/*
 * Watches the member search box and passes each finished edit, trimmed of surrounding whitespace,
 * to MemberSearchListActivity.onKeywordChanged.
 */
package app.modules.member.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.suke.member.ui.search.MemberSearchListActivity;

/**
 * Searches as the keyword changes.
 */
public class SearchTextWatcher implements TextWatcher {

    public final MemberSearchListActivity activity;

    public SearchTextWatcher(MemberSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim() turns a keyword made only of spaces into an empty string before it reaches the
        // activity.
        MemberSearchListActivity.onKeywordChanged(activity, s.toString().trim());
    }
}
