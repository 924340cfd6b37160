/*
 * Butterknife click binding: rapid repeat taps are dropped, and each tap that gets through calls
 * the auth-login activity's onConfirmClick; the view binding passed in is not stored.
 */
package app.main.ui.more;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.more.AuthLoginActivity;
import com.suke.ui.more.AuthLoginActivity_ViewBinding;

/**
 * The confirm button of AuthLoginActivity.
 */
public class ConfirmClickListener extends DebouncingOnClickListener {

    public final AuthLoginActivity target;

    public ConfirmClickListener(AuthLoginActivity_ViewBinding binding, AuthLoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onConfirmClick();
    }
}
