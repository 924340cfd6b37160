/*
 * Forwards a debounced tap on the reset-password submit button to
 * ResetPasswordActivity.onSubmitClick. ButterKnife's DebouncingOnClickListener drops extra taps
 * that come in while a click is still being handled.
 */
package modules.app.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.ResetPasswordActivity;
import com.suke.ui.account.ResetPasswordActivity_ViewBinding;

/**
 * The submit button of ResetPasswordActivity.
 */
public class SubmitClickListener2 extends DebouncingOnClickListener {

    public final ResetPasswordActivity target;

    public SubmitClickListener2(ResetPasswordActivity_ViewBinding binding, ResetPasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSubmitClick();
    }
}
