/*
 * Loading is shown before a statistics request and hidden before either the figures or a warning.
 */
package app.main.flow.contract;

import com.suke.entry.flow.BillsStatisticsResultEntity;

public interface FlowStatisticsView {

    void showStatistics(BillsStatisticsResultEntity entity);

    void showLoadingView();

    void showWarningMessage(String msg);

    void hideLoading();
}
