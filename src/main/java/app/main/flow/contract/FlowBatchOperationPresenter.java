/*
 * Declares the batch screen's two requests: a filtered flow list query and a delete by flow ids.
 */
package app.main.flow.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.QueryFlowListParam;

import java.util.List;

public abstract class FlowBatchOperationPresenter extends BasePresenter<FlowBatchOperationView> {

    public abstract void queryFlowList(QueryFlowListParam param);

    public abstract void deleteFlows(List<String> ids);
}
