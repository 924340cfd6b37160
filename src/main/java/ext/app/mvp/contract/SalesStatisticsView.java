package ext.app.mvp.contract;

import com.suke.entry.order.SalesStatisticEntity;

public interface SalesStatisticsView {

    void showStatistics(SalesStatisticEntity entity);

    void showMessage(String msg);

    /** shows the loading dialog */
    void showStatisticsLoading();

    /** hides the loading dialog */
    void refreshData();
}
