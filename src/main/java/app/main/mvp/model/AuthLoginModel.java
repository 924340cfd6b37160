/*
 * Sends the three web-login steps (scan, confirm and cancel), each carrying the scanned text,
 * through AuthLoginApi on ApiManager's queue, and leaves the result to the caller's callback.
 */
package app.main.mvp.model;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.main.api.AuthLoginApi;

public class AuthLoginModel {

    /**
     * The API proxy is requested from ApiManager on every call; nothing is kept here.
     */
    public AuthLoginApi api() {
        return ApiManager.Holder.INSTANCE.create(AuthLoginApi.class);
    }

    public void scanQrCode(String text, ResultCallback<String> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().scan(text), callback);
    }

    public void confirmLogin(String text, ResultCallback<String> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().confirm(text), callback);
    }

    public void cancelLogin(String text, ResultCallback<String> callback) {
        ApiManager.Holder.INSTANCE.enqueue(api().cancel(text), callback);
    }
}
