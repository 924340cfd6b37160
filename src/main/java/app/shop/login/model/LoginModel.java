/*
 * Wraps LoginApi: each method builds one Retrofit call and queues it on the shared ApiManager, so
 * results reach the caller only through the ResultCallback it passes. The class keeps no state, so
 * its requests can be issued in any order.
 */
package app.shop.login.model;

import com.suke.entry.LoginDeviceEntry;
import com.suke.entry.ShowStoreEntry;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;

/**
 * The account requests of the login and reset-password screens.
 */
public class LoginModel {

    /**
     * Asks ApiManager for a LoginApi proxy on every call; no proxy is cached in this class.
     */
    public LoginApi api() {
        return ApiManager.Holder.INSTANCE.create(LoginApi.class);
    }

    public void sendCode(String phone, ResultCallback<Object> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().sendCode(phone), callback);
    }

    public void codeLogin(String phone, String code, ResultCallback<LoginDeviceEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().codeLogin(phone, code), callback);
    }

    public void pwdLogin(String phone, String password, ResultCallback<LoginDeviceEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().pwdLogin(phone, password), callback);
    }

    /** The public demo devices and their company. */
    public void loadShowStore(ResultCallback<ShowStoreEntry> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().showStore(), callback);
    }

    public void resetPassword(String phone, String password, String code, ResultCallback<Object> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().resetPassword(phone, password, code), callback);
    }
}
