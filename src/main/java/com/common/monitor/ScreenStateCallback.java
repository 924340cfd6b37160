package com.common.monitor;

import android.app.Service;
import android.content.Intent;

/**
 * Keeps the service's screen state: the last of ACTION_SCREEN_ON, ACTION_SCREEN_OFF and
 * ACTION_USER_PRESENT it heard.
 */
public class ScreenStateCallback {

    public final Service service;
    public String screenState = Intent.ACTION_SCREEN_ON;

    public ScreenStateCallback(Service service) {
        this.service = service;
    }

    public void onScreenState(String action) {
        screenState = action;
    }
}
