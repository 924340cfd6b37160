package app.shop.ui.account;

import android.content.Intent;

import com.suke.h5.AppDownloadH5Activity;
import com.suke.ui.account.LoginActivity;

import app.common.dialog.ConfirmDialog;

/**
 * 下载 in LoginActivity's "not activated" message: opens the download page of the shop's
 * management app, where the owner sets up cash-register accounts.
 */
public class DownloadDialogListener implements ConfirmDialog.OnConfirmListener {

    public static final String DOWNLOAD_URL = "https://www.shop.example/download/";

    public final LoginActivity activity;

    public DownloadDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, AppDownloadH5Activity.class);
        intent.putExtra("url", DOWNLOAD_URL);
        activity.startActivity(intent);
    }
}
