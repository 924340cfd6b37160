/*
 * Walks the app from launch to the main screen under Robolectric and prints the visible text of
 * each screen. Steps run in a fixed order, each opening the activity that the previous one
 * started: consent, login with a code read from the stub server's SMS log, then each of the five
 * main tabs. Between steps settle lets the main looper run what the server's answers post.
 * Printing walks each view tree and keeps only visible text, with the hint in brackets for an
 * empty field.
 */
package com.suke;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.stub.StubServer;
import com.suke.testing.Stub;
import com.suke.ui.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README "Start the app"): the stub server, then LakeApp and the manifest's
 * launcher activity; it walks the start chain as a user would (consent, SMS-code login with the
 * code from the server's log, the main screen's five tabs) and prints what each screen shows.
 * Run with mvn -B -q test -Dtest=StartApp (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = Stub.start();
        System.out.println("stub server: " + server.baseUrl() + "  application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Granting these permissions up front keeps runtime permission requests from pausing the
        // walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The package manager's launch intent names the manifest's launcher activity, so the walk
        // starts where a real launch would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity consent = open(launch);
        print(consent);
        consent.findViewById(R.id.btn_confirm).performClick();
        System.out.println("-> 同意");

        LoginActivity login = (LoginActivity) open(shadowOf(consent).getNextStartedActivity());
        print(login);
        login.etPhone.setText("13800000001");
        login.tvSendTelCode.performClick();
        // The code is read from the server's smsLog rows for this number, so the walk waits until
        // such a row exists.
        Stub.await(() -> !server.where("smsLog", "telephone", "13800000001").isEmpty());
        String code = StubServer.text(server.where("smsLog", "telephone", "13800000001").get(0), "code");
        System.out.println("-> 获取验证码; the server's log: SMS code for 13800000001: " + code);
        login.etPwdOrCode.setText(code);
        // Lets work posted after the code was typed run before the login button is clicked.
        settle();
        login.findViewById(R.id.btn_login).performClick();
        System.out.println("-> 登录");
        // The login activity finishes after a successful login; only then does it have a next
        // started activity to open.
        Stub.await(login::isFinishing);

        MainActivity main = (MainActivity) open(shadowOf(login).getNextStartedActivity());
        for (int tab = 0; tab < 5; tab++) {
            main.bbl.getBottomItem(tab).performClick();
            settle();
            System.out.println("-> tab " + tab);
            print("MainActivity tab " + tab, main.tabAdapter.getItem(tab).getView());
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws InterruptedException {
        Class<? extends Activity> type;
        try {
            // The component's class name is loaded and narrowed to an Activity type; a class that
            // cannot be found ends the walk with an IllegalStateException.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() runs create, start, resume and the rest of the visible lifecycle before
        // settling.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper run what the answers of the stub server post. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling with a 20 ms sleep give other threads about 600 ms of real time
        // to post answers, each drained by the next idle.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title);
        System.out.println("   " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                // An empty EditText shows its hint in brackets; with no hint it contributes
                // nothing.
                text = ((EditText) view).getHint() == null ? "" : "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                // Line breaks become spaces so each screen prints on one line; buttons count as
                // TextViews and are included.
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
