package app.main.mvp.contract;

public interface InventoryView {

    /** The count is in: its result screen opens. */
    void openOrderDetail();

    void showMessage(String message);

    /** hides the loading dialog */
    void onRetry();

    /** shows the loading dialog */
    void onRefresh();

    void loadData();
}
