/*
 * Presenter for the points-to-cash rule screen. It keeps its own SalesModel for server calls.
 */
package modules.business.mvp.presenter;

import modules.business.mvp.contract.IntegralCashRuleContract;
import modules.sales.mvp.model.SalesModel;

public class IntegralCashRulePresenter extends IntegralCashRuleContract {

    public final SalesModel model = new SalesModel();
}
