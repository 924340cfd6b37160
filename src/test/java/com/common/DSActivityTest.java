/*
 * Drives a minimal DSActivity subclass under Robolectric to check its life cycle, its timed tip
 * dialog and its runtime permission flow. Screen_ViewBinding has the name and constructor
 * ButterKnife looks up for Screen, and Callback records what the permission flow reports. Each
 * test builds a fresh resumed activity with ARouter initialised. idle advances the paused main
 * looper's clock so that delayed dismissals run, and press clicks an alert button and then runs
 * the queued work.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.widget.CommonTitlebar;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@RunWith(RobolectricTestRunner.class)
public class DSActivityTest {

    /** A screen of the smallest kind: a layout, one bound view and one subscriber. */
    public static class Screen extends DSActivity<Object, BasePresenter<Object>> {
        public CommonTitlebar titleBar;
        public String received;

        @Override
        public int getLayoutId() {
            return R.layout.activity_base_h5;
        }

        @Override
        public BasePresenter<Object> createPresenter() {
            return null;
        }

        /**
         * Tagged subscriber: EventBus delivers only posts with the tag screen_test, and only while
         * the screen is registered.
         */
        @Subscriber(tag = "screen_test")
        public void onEvent(String text) {
            received = text;
        }
    }

    /**
     * ButterKnife looks up a class named after the target plus _ViewBinding, here the nested
     * DSActivityTest$Screen_ViewBinding, and calls this (target, View) constructor.
     */
    public static class Screen_ViewBinding implements Unbinder {
        public Screen target;

        public Screen_ViewBinding(Screen target, View source) {
            this.target = target;
            // findRequiredViewAsType throws when R.id.titlebar is missing or is not a
            // CommonTitlebar, so the layout must contain it.
            target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitlebar.class);
        }

        @Override
        public void unbind() {
            // unbind clears the field; the first test checks that it is null after destroy.
            target.titleBar = null;
        }
    }

    /**
     * granted counts onPermissionsGranted calls and denied keeps the last denied permission name.
     */
    static class Callback implements DSActivity.PermissionCallback {
        int granted;
        String denied;

        @Override
        public void onPermissionsGranted() {
            granted++;
        }

        @Override
        public void onPermissionDenied(String permission) {
            denied = permission;
        }
    }

    static final String[] CAMERA = {Manifest.permission.CAMERA};

    ActivityController<Screen> controller;
    Screen screen;
    Callback callback = new Callback();

    @Before
    public void start() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // setup runs create, start, resume and visible, so the layout, binding and subscriber are
        // in place before each test.
        controller = Robolectric.buildActivity(Screen.class).setup();
        screen = controller.get();
    }

    static void idle(long millis) {
        // idleFor runs the tasks due within the given time on the paused main looper, which lets
        // tests step across a tip's delay one millisecond at a time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static AlertDialog latestAlert(String message) {
        // getLatestDialog returns the last dialog shown; the cast needs it to be a support
        // AlertDialog, and the message check is a prefix match.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith(message));
        return dialog;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // idle(0) runs what the click posted, such as the dismissal and its listener.
        idle(0);
    }

    @Test
    public void startsWithLayoutBindingAndEventsUntilClosed() {
        assertSame(screen.findViewById(R.id.titlebar), screen.titleBar);
        // The assertion that follows reads received at once, so delivery happens during post.
        EventBus.getDefault().post("已收到", "screen_test");
        assertEquals("已收到", screen.received);

        // Back press finishes the screen; destroy then unregisters it from EventBus and unbinds
        // it, so the later post is not received and titleBar is cleared.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        controller.destroy();
        EventBus.getDefault().post("再发", "screen_test");
        assertEquals("已收到", screen.received);
        assertNull(screen.titleBar);
    }

    @Test
    public void tipsShowAndGoAfterTheirDelays() {
        screen.showSuccess("保存成功");
        // The same tip dialog is kept and reused for all three tips; showSuccess hides it after
        // 1500 ms, checked at 1499 and again at 1500.
        Dialog hud = screen.progressDialog.dialog;
        assertEquals("保存成功", screen.progressDialog.textView.getText().toString());
        idle(1499);
        assertTrue(hud.isShowing());
        idle(1);
        assertFalse(hud.isShowing());

        screen.showError("保存失败");
        // showError stays up for 2000 ms: still shown at 1999 and gone at 2000.
        idle(1999);
        assertTrue(hud.isShowing());
        idle(1);
        assertFalse(hud.isShowing());

        // showLoading has no timeout: after a minute it still shows its default text, until
        // dismissDialog closes it.
        screen.showLoading();
        idle(60000);
        assertTrue(hud.isShowing());
        assertEquals("正在加载", screen.progressDialog.textView.getText().toString());
        screen.dismissDialog();
        assertFalse(hud.isShowing());
    }

    @Test
    public void grantedPermissionsAreReportedAtOnce() {
        // With the permission already granted, the callback fires at once and no system request is
        // made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        screen.requestPermissions(screen, CAMERA, callback);
        assertEquals(1, callback.granted);
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void aDenialWithoutRationaleOffersSettingsOrCancel() {
        screen.requestPermissions(screen, CAMERA, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // 1024 is the request code DSActivity uses; the result calls below must pass it to be
        // matched.
        assertEquals(1024, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial with no rationale due opens the settings alert, and its negative button reports
        // the denied permission.
        screen.onRequestPermissionsResult(1024, CAMERA, denied);
        press(latestAlert("获取相关权限失败"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Manifest.permission.CAMERA, callback.denied);

        // A second denial shows the alert again; its positive button opens the app details
        // settings for package com.suke, and granted stays 0.
        screen.onRequestPermissionsResult(1024, CAMERA, denied);
        press(latestAlert("获取相关权限失败"), DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.suke", settings.getDataString());
        assertEquals(0, callback.granted);
    }

    @Test
    public void theRationaleComesBeforeTheRequest() {
        // With a rationale due, the rationale alert shows first and the system request waits for
        // its positive button.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.requestPermissions(screen, CAMERA, callback);
        AlertDialog rationale = latestAlert("您好，缺少运行需要的权限");
        assertNull(shadowOf(screen).getLastRequestedPermission());
        press(rationale, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1024, shadowOf(screen).getLastRequestedPermission().requestCode);

        // Denied again while a rationale is still due: reported, no settings dialog.
        screen.onRequestPermissionsResult(1024, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Manifest.permission.CAMERA, callback.denied);
        assertSame(rationale, ShadowDialog.getLatestDialog());

        // A later grant for the same request code reaches onPermissionsGranted once.
        screen.onRequestPermissionsResult(1024, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, callback.granted);
    }
}
