/*
 * Callbacks for the points-to-cash rule screen: the loaded rules, a loading indicator that can be
 * shown and hidden, and error messages.
 */
package modules.business.mvp.contract;

import com.suke.entry.IntegralRule;

import java.util.List;

public interface IntegralCashRuleView {

    void showRules(List<IntegralRule> rules);

    void showRulesLoading();

    void hideLoading();

    void onError(String msg);
}
