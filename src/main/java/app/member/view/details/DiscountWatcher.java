/*
 * Keeps the level discount field to whole numbers up to 100 by editing the text right after each
 * change.
 */
package app.member.view.details;

import android.text.Editable;
import android.text.TextWatcher;

import com.suke.member.ui.details.MemberLevelNewActivity;

/**
 * A discount is a percentage: more than 100 is cut back to 100.
 */
public class DiscountWatcher implements TextWatcher {

    public final MemberLevelNewActivity activity;

    public DiscountWatcher(MemberLevelNewActivity activity) {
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
        try {
            // An empty field is left alone. "150" is replaced by "100", which fires this method
            // again and then passes; "100" itself stays.
            if (s.length() > 0 && Integer.parseInt(s.toString()) > 100) {
                s.replace(0, s.length(), "100");
            }
        } catch (NumberFormatException e) {
            // Text that is not an int, such as "-" or "99999999999", which overflows int, is
            // cleared; the empty text that follows passes the length check.
            s.clear();
        }
    }
}
