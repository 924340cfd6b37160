/*
 * Dialog button handler that asks the system for the stored permissions through ActivityCompat on
 * the given activity. The user's answer comes back to that activity's onRequestPermissionsResult
 * under request code 1024, the fixed number passed here.
 */
package com.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * "确定" on the rationale dialog: asks for the permissions with request code 1024.
 */
public class ActivityRequestPermissionListener implements DialogInterface.OnClickListener {

    public final DSActivity host;
    public final Activity activity;
    public final String[] permissions;

    public ActivityRequestPermissionListener(DSActivity host, Activity activity, String[] permissions) {
        this.host = host;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions, 1024);
    }
}
