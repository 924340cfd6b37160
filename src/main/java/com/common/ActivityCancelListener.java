package com.common;

import android.content.DialogInterface;

/**
 * Dialog cancelled: the permission stays denied and the caller's callback hears of it.
 */
public class ActivityCancelListener implements DialogInterface.OnCancelListener {

    public final DSActivity host;
    public final String permission;

    public ActivityCancelListener(DSActivity host, String permission) {
        this.host = host;
        this.permission = permission;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (host.callback != null) {
            host.callback.onPermissionDenied(permission);
        }
    }
}
