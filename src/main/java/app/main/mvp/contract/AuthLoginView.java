package app.main.mvp.contract;

public interface AuthLoginView {

    /** The code was accepted: show the confirm panel. */
    void showScanError(String msg);

    /** The answer to cancelling. */
    void onAuthResult(String authCode, boolean isOk, String msg);

    /** The code was refused: scan again. */
    void onLoginFailed(String msg);

    void showLoginLoading();

    void hideLoading();

    /** The answer to confirming. */
    void onAuthorizeResult(String authCode, boolean isOk, String msg);
}
