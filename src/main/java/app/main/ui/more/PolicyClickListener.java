/*
 * Debounced Butterknife binding for the salesperson settings screen. Each accepted tap on the
 * privacy-policy link calls onLookUserPolicy; only the activity is kept, and the binding argument
 * is ignored.
 */
package app.main.ui.more;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.more.SalePersonSettingActivity;
import com.suke.ui.more.SalePersonSettingActivity_ViewBinding;

/**
 * The privacy-policy link of SalePersonSettingActivity.
 */
public class PolicyClickListener extends DebouncingOnClickListener {

    public final SalePersonSettingActivity target;

    public PolicyClickListener(SalePersonSettingActivity_ViewBinding binding, SalePersonSettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLookUserPolicy();
    }
}
