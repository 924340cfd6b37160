/*
 * Forwards a debounced click on ScanLoginActivity's scan image to its bindShop handler, passing
 * the clicked view.
 */
package modules.app.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.account.ScanLoginActivity;
import com.suke.ui.account.ScanLoginActivity_ViewBinding;

/**
 * The scan image of ScanLoginActivity.
 */
public class BindShopClickListener extends DebouncingOnClickListener {

    public final ScanLoginActivity target;

    public BindShopClickListener(ScanLoginActivity_ViewBinding binding, ScanLoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.bindShop(v);
    }
}
