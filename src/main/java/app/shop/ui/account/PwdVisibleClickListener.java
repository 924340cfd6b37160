/*
 * Debounced click handler that sends a tap on the password field's eye icon to
 * LoginActivity.onPwdVisibleClick; the binding argument is not stored.
 */
package app.shop.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.LoginActivity;
import com.suke.ui.account.LoginActivity_ViewBinding;

/**
 * The eye icon of LoginActivity's password field.
 */
public class PwdVisibleClickListener extends DebouncingOnClickListener {

    public final LoginActivity target;

    public PwdVisibleClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPwdVisibleClick();
    }
}
