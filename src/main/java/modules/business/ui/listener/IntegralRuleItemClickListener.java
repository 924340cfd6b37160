/*
 * Handles a tap on a points-to-cash rule. The activity's checkAffordable decides whether the rule
 * can be used. If it cannot, a toast explains and the screen stays open. Otherwise the screen
 * finishes with RESULT_OK and the rule under the extra "integral".
 */
package modules.business.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.entry.IntegralRule;
import com.suke.ui.sales.IntegralCashRuleChooseActivity;

/** A rule the member can afford goes back as "integral". */
public class IntegralRuleItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final IntegralCashRuleChooseActivity activity;

    public IntegralRuleItemClickListener(IntegralCashRuleChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IntegralRule rule = (IntegralRule) adapter.getItem(position);
        if (!IntegralCashRuleChooseActivity.checkAffordable(activity, rule)) {
            activity.showToast("积分或订单金额不足，不能使用该规则");
            // Returning here sets no result, so the chooser stays on screen for another pick.
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("integral", rule);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
