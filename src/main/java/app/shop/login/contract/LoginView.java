package app.shop.login.contract;

import com.suke.entry.LoginDeviceEntry;
import com.suke.entry.ShowStoreEntry;

public interface LoginView {

    void showMessage(String message);

    void onLoadingStart();

    void onLoadingEnd();

    void showError(String errorMsg);

    /** type is "code" for an SMS-code login, "pwd" for a password login. */
    void onLoginSuccess(LoginDeviceEntry loginDeviceEntry, String type);

    void onStoreLoaded(ShowStoreEntry showStoreEntry);

    void onCodeSent(boolean success, String message);
}
