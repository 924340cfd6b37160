/*
 * Started, unbound service. On Android O and later, onCreate creates a notification channel and
 * puts the service in the foreground with a notification. Every onStartCommand replaces the
 * ScreenMonitor and registers its receiver for screen-on, screen-off and user-present broadcasts.
 * onDestroy removes the foreground notification and unregisters the current monitor.
 */
package com.common.live;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.common.R;
import com.common.monitor.ScreenMonitor;
import com.common.monitor.ScreenStateCallback;

/**
 * 将Service提为前台Service以提高进程优先级，并监听屏幕开关广播
 */
public class ScreenService extends Service {
    /**
     * The monitor created by the latest onStartCommand; null before the first start and after
     * onDestroy.
     */
    public ScreenMonitor screenMonitor;

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel and the channel-taking Notification.Builder constructor exist only
        // from API 26. Below that the service does not enter the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Implicit MAIN/LAUNCHER intent with no component or package set; tapping the
            // notification resolves it at that time.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            //requestCode必须唯一，否则会覆盖已经有的pendingintent
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 2182, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            String CHANNEL_ONE_ID = "lakeSaleChannel";
            String CHANNEL_ONE_NAME = "通知栏保活";
            // High importance, green light, badge on and vibration off. The id and name must stay
            // stable, because re-creating an existing channel id does not reset these
            // user-adjustable settings.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(false);
            //勿扰模式也一样发送
            notificationChannel.setBypassDnd(true);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_keep_alive)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .build();
            // The same 2182 is used as the PendingIntent request code above and as the
            // notification id here. startForeground needs a nonzero id.
            startForeground(2182, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // true also removes the foreground notification.
        stopForeground(true);
        if (null != screenMonitor) {
            screenMonitor.unregister();
            screenMonitor = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops the previous monitor's receiver first, so repeated startService calls do not stack
        // registrations.
        if (screenMonitor != null) screenMonitor.unregister();
        screenMonitor = new ScreenMonitor(ScreenService.this);
        screenMonitor.screenStateCallback = new ScreenStateCallback(this);
        try {
            screenMonitor.unregister();
            // The receiver is an inner class of the monitor, created through that monitor
            // instance.
            screenMonitor.screenReceiver = screenMonitor.new ScreenBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // Registers through the monitor's context field. Any exception is only printed, and
            // the method still returns START_STICKY.
            screenMonitor.context.registerReceiver(screenMonitor.screenReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY has the system re-create the service after it is killed. onStartCommand may
        // then get a null intent, which this method never reads.
        return START_STICKY;
    }
}
