package com.common;

import android.content.DialogInterface;

/**
 * 取消: the permission stays denied and the caller's callback hears of it.
 */
public class ActivityNegativeListener implements DialogInterface.OnClickListener {

    public final DSActivity host;
    public final String permission;

    public ActivityNegativeListener(DSActivity host, String permission) {
        this.host = host;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (host.callback != null) {
            host.callback.onPermissionDenied(permission);
        }
    }
}
