/*
 * Flow remark screen callbacks: the loading state and the remark's outcome.
 */
package app.suke.mvp.contract;

public interface RemarkFlowView {

    void showLoading();

    void hideLoading();

    void onRemarkSuccess();

    void onRemarkFailed(String msg);

    void onRemarkInvalid(String msg);
}
