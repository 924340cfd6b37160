/*
 * Forwards a debounced tap on the rule chooser's UnUse control to
 * IntegralCashRuleChooseActivity.onUnUseClick, passing the tapped view along.
 */
package modules.business.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.sales.IntegralCashRuleChooseActivity;
import com.suke.ui.sales.IntegralCashRuleChooseActivity_ViewBinding;

public class IntegralCashRuleUnUseClickListener extends DebouncingOnClickListener {

    public final IntegralCashRuleChooseActivity target;

    public IntegralCashRuleUnUseClickListener(IntegralCashRuleChooseActivity_ViewBinding binding, IntegralCashRuleChooseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onUnUseClick(v);
    }
}
