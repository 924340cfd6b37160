/*
 * Handles the confirm action of the bind prompt by starting the scan login with the key from the
 * scanned QR code.
 */
package modules.app.ui.account;

import com.suke.entry.QRCodeEntry;
import com.suke.ui.account.ScanLoginActivity;

import app.common.dialog.ConfirmDialog;

/**
 * 确定 in ScanLoginActivity's "即将与…进行绑定" prompt: binds with the code's key.
 */
public class BindConfirmListener implements ConfirmDialog.OnConfirmListener {

    public final ScanLoginActivity activity;
    public final QRCodeEntry qrCodeEntry;

    public BindConfirmListener(ScanLoginActivity activity, QRCodeEntry qrCodeEntry) {
        this.activity = activity;
        this.qrCodeEntry = qrCodeEntry;
    }

    @Override
    public void onConfirm() {
        // The key comes from qrCodeEntry.getData(), so the entry has to hold its data at this
        // point.
        ScanLoginActivity.scanLogin(activity, qrCodeEntry.getData().getKey());
    }
}
