/*
 * Presenter base for SalesStatisticsView; implementations load the statistics for a given param.
 */
package ext.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.data.param.SalesStatisticsParam;

public abstract class SalesStatisticsPresenter extends BasePresenter<SalesStatisticsView> {

    public abstract void loadStatistics(SalesStatisticsParam param);
}
