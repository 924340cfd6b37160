/*
 * Holds a receiver and a callback for screen broadcasts. Each intent's action string is passed
 * unchanged to screenStateCallback when one is set, and unregister detaches the receiver from the
 * context.
 */
package com.common.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches the screen going on and off and the user unlocking, and tells screenStateCallback.
 */
public class ScreenMonitor {

    public final Context context;
    public ScreenStateCallback screenStateCallback;
    public ScreenBroadcastReceiver screenReceiver;

    public ScreenMonitor(Context context) {
        this.context = context;
    }

    public void unregister() {
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            // Setting the field to null makes a second unregister do nothing, instead of failing
            // with an IllegalArgumentException for unregistering the same receiver twice.
            screenReceiver = null;
        }
    }

    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (screenStateCallback != null) {
                // The inner receiver reads the outer field at each broadcast, so a callback
                // assigned after registration is still reached.
                screenStateCallback.onScreenState(intent.getAction());
            }
        }
    }
}
