package app.main.mvp.model;

import com.suke.entry.DeviceInfo;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

/**
 * The device-binding side of the session: the device a QR bind returned becomes the signed-in
 * device.
 */
public class ScanLoginModel {

    /** Hears of a device bound by scanning (AppDataManager keeps one). */
    public interface ScanLoginCallback {
        void onScanLogin(DeviceInfo deviceInfo);
    }

    public void saveDevice(DeviceInfo deviceInfo) {
        CacheUtils.put(CacheKey.DEVICE_INFO, deviceInfo);
    }
}
