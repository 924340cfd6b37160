/*
 * Dialog button handler that calls requestPermissions on the DSFragment host, not on the stored
 * activity, with the stored permission array and the fixed request code 1024.
 */
package com.common;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "确定" on the rationale dialog: asks for the permissions with request code 1024.
 */
public class FragmentRequestPermissionListener implements DialogInterface.OnClickListener {

    public final DSFragment host;
    public final Activity activity;
    public final String[] permissions;

    public FragmentRequestPermissionListener(DSFragment host, Activity activity, String[] permissions) {
        this.host = host;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.requestPermissions(permissions, 1024);
    }
}
