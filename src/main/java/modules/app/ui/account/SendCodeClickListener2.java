/*
 * Forwards a debounced click on the send-code text to ResetPasswordActivity.onSendCodeClick;
 * DebouncingOnClickListener lets fast repeated taps through only once.
 */
package modules.app.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.ResetPasswordActivity;
import com.suke.ui.account.ResetPasswordActivity_ViewBinding;

/**
 * The send-code text of ResetPasswordActivity.
 */
public class SendCodeClickListener2 extends DebouncingOnClickListener {

    public final ResetPasswordActivity target;

    public SendCodeClickListener2(ResetPasswordActivity_ViewBinding binding, ResetPasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSendCodeClick();
    }
}
