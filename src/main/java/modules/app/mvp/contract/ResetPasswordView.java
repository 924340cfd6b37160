/*
 * Callbacks through which the reset-password screen receives request progress, send-code results
 * and the reset outcome.
 */
package modules.app.mvp.contract;

public interface ResetPasswordView {

    void showMessage(String result);

    void onSendCodeResult(boolean success, String msg);

    void onRequestStart();

    void onRequestEnd();

    void onResetSuccess(String password);
}
