/*
 * Debounced click handler that sends a tap on the scan-login link to
 * LoginActivity.onScanLoginClick; the binding argument is not stored.
 */
package app.shop.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.LoginActivity;
import com.suke.ui.account.LoginActivity_ViewBinding;

/**
 * The scan-login link of LoginActivity.
 */
public class ScanLoginClickListener extends DebouncingOnClickListener {

    public final LoginActivity target;

    public ScanLoginClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onScanLoginClick();
    }
}
