/*
 * Dialog button handler that opens the system's app-details settings page. The package: URI is
 * built from the activity hosting the DSFragment, so the fragment must still be attached when the
 * button is pressed.
 */
package com.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去授权": opens this app's page in the system settings.
 */
public class OrderType implements DialogInterface.OnClickListener {

    public final DSFragment host;

    public OrderType(DSFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", host.getActivity().getPackageName(), null));
        host.startActivity(intent);
    }
}
