/*
 * Mirrors the message watcher for the signature. It stores only the signature length through
 * setSmsCount, then reads both stored lengths, so the order in which the two fields are edited
 * does not change the total.
 */
package e.app.member.ui.sms;

import android.text.Editable;
import android.text.TextWatcher;

import com.suke.member.ui.sms.GroupSmsActivity;

/**
 * The signature typed: its length counts with the other part towards the characters sent and the SMS each costs.
 */
public class SignTextWatcher implements TextWatcher {

    public final GroupSmsActivity activity;

    public SignTextWatcher(GroupSmsActivity activity) {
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
        GroupSmsActivity.setSmsCount(activity, s.length());
        // For example, 60 characters of text and a 12-character signature give a total of 72. That
        // is over 70, so it costs (72+69)/70 = 2 units.
        int total = GroupSmsActivity.getContentLength(activity) + GroupSmsActivity.getSmsCount(activity);
        GroupSmsActivity.setSmsUnits(activity, total <= 70 ? 1 : (total + 69) / 70);
        GroupSmsActivity.getWriteMsgCountView(activity).setText(String.valueOf(total));
        GroupSmsActivity.updateBillCount(activity, total);
    }
}
