package com.common;

import android.content.DialogInterface;

/**
 * Dialog cancelled: the permission stays denied and the caller's callback hears of it.
 */
public class FragmentCancelListener implements DialogInterface.OnCancelListener {

    public final DSFragment host;
    public final String permission;

    public FragmentCancelListener(DSFragment host, String permission) {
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
