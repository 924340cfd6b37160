/*
 * Screen side of deposit history: DepositHistoryPresenterImpl delivers a loaded list to
 * showHistory, or a failure message to onDepositHistoryError.
 */
package app.module.member.mvp.contract;

import com.suke.entry.vip.DepositHistoryEntry;

import java.util.List;

public interface DepositHistoryView {

    void showMessage(String message);

    void onRetryClick();

    void hideLoading();

    void showHistory(List<DepositHistoryEntry> historyList);

    void onDepositHistoryError(String error);

    void onDeleteResult(Boolean result);
}
