/*
 * Watches the new-points field and recomputes, after every edit, how far the typed value is from
 * the points already shown on the activity. The trimmed text goes to the activity's inputValue,
 * the difference goes to its pointValue, and a signed form of the difference is written to its
 * modify view, so the activity can read both fields when it saves.
 */
package app.member.view.details;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.suke.member.ui.details.ModifyPointsActivity;

/**
 * The typed number is the member's new points; the change from the current points is shown
 * beside it (+20, -5) and kept in pointValue.
 */
public class PointsInputWatcher implements TextWatcher {

    public final ModifyPointsActivity activity;

    public PointsInputWatcher(ModifyPointsActivity activity) {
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
        activity.inputValue = s.toString().trim();
        // Empty input means no change: pointValue is reset to 0 and the difference label is
        // cleared, so no stale figure is left behind.
        if (TextUtils.isEmpty(activity.inputValue)) {
            activity.pointValue = 0;
            ModifyPointsActivity.getPointsModifyView(activity).setText("");
            return;
        }
        // The current points are read from the text of the points view, so that view must hold a
        // plain whole number.
        long current = Long.parseLong(ModifyPointsActivity.getPointsValueView(activity).getText().toString());
        activity.pointValue = Long.parseLong(activity.inputValue) - current;
        // Example: current 100 and input 120 give pointValue 20, shown as "+20"; input 95 gives
        // -5, whose minus sign comes from String.valueOf; input 100 gives 0, shown as "0" with no
        // plus.
        ModifyPointsActivity.getPointsModifyView(activity)
                .setText(activity.pointValue > 0 ? "+" + activity.pointValue : String.valueOf(activity.pointValue));
    }
}
