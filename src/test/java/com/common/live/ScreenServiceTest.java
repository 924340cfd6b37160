/*
 * Checks the screen-watching service: once created it must be a foreground service with a fixed
 * notification id, channel and small icon. Repeated start commands must leave a single receiver
 * registered for screen-off broadcasts, a delivered broadcast must reach the screen state
 * callback, and destroying the service must unregister that receiver.
 */
package com.common.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ScreenServiceTest {

    @Test
    public void staysInTheForegroundAndFollowsTheScreen() {
        // create() runs only onCreate; the foreground notification is therefore expected to be
        // posted there, before any start command.
        ServiceController<ScreenService> controller = Robolectric.buildService(ScreenService.class).create();
        ScreenService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(2182, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("lakeSaleChannel", notification.getChannelId());
        assertNotNull(notification.getSmallIcon());

        // Started twice: one receiver stays registered.
        controller.startCommand(0, 1).startCommand(0, 2);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        // Two start commands must not register a second receiver: exactly one receiver still
        // matches the screen-off intent.
        assertEquals(1, app.getReceiversForIntent(screenOff).size());
        service.sendBroadcast(screenOff);
        // The broadcast is queued on the main looper; idling it runs the receiver before the
        // callback's recorded state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SCREEN_OFF, service.screenMonitor.screenStateCallback.screenState);

        controller.destroy();
        assertTrue(app.getReceiversForIntent(screenOff).isEmpty());
    }
}
