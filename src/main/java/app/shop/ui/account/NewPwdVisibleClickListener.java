/*
 * Debounced click handler that sends a tap on the first field's eye icon to
 * PasswordSetActivity.onVisibleNewPwdClick; the binding argument is not stored.
 */
package app.shop.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.PasswordSetActivity;
import com.suke.ui.account.PasswordSetActivity_ViewBinding;

/**
 * The eye icon of PasswordSetActivity's first field.
 */
public class NewPwdVisibleClickListener extends DebouncingOnClickListener {

    public final PasswordSetActivity target;

    public NewPwdVisibleClickListener(PasswordSetActivity_ViewBinding binding, PasswordSetActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onVisibleNewPwdClick();
    }
}
