/*
 * Queries a company's points rules by handing the callback to a new SalesModel.
 */
package core.business.mvp.model;

import core.business.mvp.presenter.IntegralRuleCallback;
import modules.sales.mvp.model.SalesModel;

public class IntegralRuleRequest {

    public void query(String companyId, IntegralRuleCallback callback) {
        new SalesModel().getIntegralRules(companyId, callback);
    }
}
