/*
 * After every edit of the points field, this recomputes the cash those points deduct and writes it
 * to tvCrashValue. The deduction comes from the activity's calculateDeduction, given the points
 * and the activity's maximum cash.
 */
package modules.business.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.suke.ui.sales.LoopIntegralCrashSettingActivity;

/** The cash the typed points take off, as a plain number. */
public class LoopIntegralCrashTextWatcher implements TextWatcher {

    public final LoopIntegralCrashSettingActivity activity;

    public LoopIntegralCrashTextWatcher(LoopIntegralCrashSettingActivity activity) {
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
        // An empty field counts as 0 points. Integer.parseInt throws NumberFormatException for
        // text that is not a whole number within int range.
        int points = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
        double cash = LoopIntegralCrashSettingActivity.calculateDeduction(activity, points,
                LoopIntegralCrashSettingActivity.getMaxCash(activity));
        // String.valueOf prints the double unformatted, so a deduction of 5 shows as "5.0".
        activity.tvCrashValue.setText(String.valueOf(cash));
    }
}
