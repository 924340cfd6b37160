/*
 * Presenter base for statistics; queryStatistics takes the same QueryFlowListParam type as the
 * flow list query.
 */
package app.main.flow.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.QueryFlowListParam;

public abstract class FlowStatisticsPresenter extends BasePresenter<FlowStatisticsView> {

    public abstract void queryStatistics(QueryFlowListParam param);
}
