/*
 * Debounced Butterknife binding for the salesperson settings screen. Each accepted tap on the
 * user-protocol link calls onLookUserProtocol; only the activity is kept, and the binding argument
 * is ignored.
 */
package app.main.ui.more;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.more.SalePersonSettingActivity;
import com.suke.ui.more.SalePersonSettingActivity_ViewBinding;

/**
 * The user-protocol link of SalePersonSettingActivity.
 */
public class ProtocolClickListener extends DebouncingOnClickListener {

    public final SalePersonSettingActivity target;

    public ProtocolClickListener(SalePersonSettingActivity_ViewBinding binding, SalePersonSettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLookUserProtocol();
    }
}
