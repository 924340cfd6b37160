/*
 * Debounced Butterknife binding for the salesperson settings screen. Each tap that survives
 * debouncing goes to onStvLoginOutClicked; only the activity is kept, and the view binding
 * argument is ignored.
 */
package app.main.ui.more;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.more.SalePersonSettingActivity;
import com.suke.ui.more.SalePersonSettingActivity_ViewBinding;

/**
 * The log-out button of SalePersonSettingActivity.
 */
public class LoginOutClickListener extends DebouncingOnClickListener {

    public final SalePersonSettingActivity target;

    public LoginOutClickListener(SalePersonSettingActivity_ViewBinding binding, SalePersonSettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onStvLoginOutClicked();
    }
}
