/*
 * Contract for loading the bill flow list; the presenter delivers its results to a FlowView.
 */
package internal.store.bill.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.QueryFlowListParam;

public abstract class FlowPresenter extends BasePresenter<FlowView> {

    public abstract void queryFlowList(QueryFlowListParam param);
}
