/*
 * Forwards a debounced click on the first field's eye icon to
 * ResetPasswordActivity.onVisibleNewPwdClick. The clicked view is not passed on, and fast repeated
 * taps count once.
 */
package modules.app.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.ResetPasswordActivity;
import com.suke.ui.account.ResetPasswordActivity_ViewBinding;

/**
 * The eye icon of ResetPasswordActivity's first field.
 */
public class ShowNewPwdClickListener extends DebouncingOnClickListener {

    public final ResetPasswordActivity target;

    public ShowNewPwdClickListener(ResetPasswordActivity_ViewBinding binding, ResetPasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onVisibleNewPwdClick();
    }
}
