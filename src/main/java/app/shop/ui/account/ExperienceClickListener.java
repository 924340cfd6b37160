/*
 * Debounced click handler that sends a tap on the demo-account link to
 * LoginActivity.onExperienceClick; the binding argument is not stored.
 */
package app.shop.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.LoginActivity;
import com.suke.ui.account.LoginActivity_ViewBinding;

/**
 * The demo-account link of LoginActivity.
 */
public class ExperienceClickListener extends DebouncingOnClickListener {

    public final LoginActivity target;

    public ExperienceClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onExperienceClick();
    }
}
