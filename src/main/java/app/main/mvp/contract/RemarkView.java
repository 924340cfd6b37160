/*
 * RemarkPresenterCallback ends the loading, then calls onSuccess or onWarning with the failure
 * message.
 */
package app.main.mvp.contract;

public interface RemarkView {

    void onSuccess();

    void onWarning(String message);

    void onError(String message);

    void onLoadingStarted();

    void onLoadingFinished();
}
