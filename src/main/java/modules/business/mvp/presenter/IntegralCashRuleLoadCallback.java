/*
 * Passes a loaded list of points-to-cash rules, or a failure's message, to the presenter's view.
 * Replies that arrive after the view has detached are dropped.
 */
package modules.business.mvp.presenter;

import com.suke.entry.IntegralRule;

import java.util.List;

import app.framework.http.ResultCallback;

public class IntegralCashRuleLoadCallback extends ResultCallback<List<IntegralRule>> {

    public final IntegralCashRulePresenter presenter;

    public IntegralCashRuleLoadCallback(IntegralCashRulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<IntegralRule> rules) {
        if (presenter.getView() != null) {
            // The list goes through unchanged, and a null list reaches showRules as null.
            presenter.getView().showRules(rules);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            // The error code is dropped, and only the message reaches the view.
            presenter.getView().onError(message);
        }
    }
}
