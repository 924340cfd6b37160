/*
 * Forwards a debounced tap on the save control of LoopIntegralCrashSettingActivity to its save
 * method, passing the tapped view along.
 */
package modules.business.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.sales.LoopIntegralCrashSettingActivity;
import com.suke.ui.sales.LoopIntegralCrashSettingActivity_ViewBinding;

public class LoopIntegralCrashSaveListener extends DebouncingOnClickListener {

    public final LoopIntegralCrashSettingActivity target;

    public LoopIntegralCrashSaveListener(LoopIntegralCrashSettingActivity_ViewBinding binding, LoopIntegralCrashSettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.save(v);
    }
}
