/*
 * Sends the result of a request for a list of IntegralRule entries to the cashier presenter's
 * view. On success the list is shown; on error only the message is passed on. When getView()
 * returns null the result is dropped.
 */
package core.business.mvp.presenter;

import com.suke.entry.IntegralRule;

import java.util.List;

import app.framework.http.ResultCallback;

public class IntegralRuleCallback extends ResultCallback<List<IntegralRule>> {

    public final CashierPresenterImpl presenter;

    public IntegralRuleCallback(CashierPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<IntegralRule> rules) {
        if (presenter.getView() != null) {
            presenter.getView().showIntegralRules(rules);
        }
    }

    @Override
    public void onError(int code, String message) {
        // The error code is ignored; the view receives only the message text.
        if (presenter.getView() != null) {
            presenter.getView().onIntegralRulesError(message);
        }
    }
}
