/*
 * Debounced click handler that sends a tap on the submit button to
 * PasswordSetActivity.onSubmitClick, so a double tap submits once.
 */
package app.shop.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.PasswordSetActivity;
import com.suke.ui.account.PasswordSetActivity_ViewBinding;

/**
 * The submit button of PasswordSetActivity.
 */
public class SubmitClickListener extends DebouncingOnClickListener {

    public final PasswordSetActivity target;

    public SubmitClickListener(PasswordSetActivity_ViewBinding binding, PasswordSetActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSubmitClick();
    }
}
