package modules.app.mvp.model;

import com.suke.entry.DeviceInfo;

import app.framework.http.ResultCallback;
import app.main.mvp.model.ScanLoginModel;
import modules.app.ui.account.ScanLoginCallback;

/**
 * The answer to a QR bind: the returned device is saved as the signed-in device first.
 */
public class ScanLoginRequestCallback extends ResultCallback<DeviceInfo> {

    public final ScanLoginModel model;
    public final ScanLoginCallback callback;

    public ScanLoginRequestCallback(ScanLoginModel model, ScanLoginCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DeviceInfo deviceInfo) {
        model.saveDevice(deviceInfo);
        callback.onBound(deviceInfo);
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailed(message);
    }
}
