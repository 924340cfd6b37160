/*
 * Drives the start-up chain: the privacy gate, SMS code login, password login with a store choice,
 * the demo account, an account with no devices, QR binding, unbinding and first-time password
 * setting. Tests act on the stub server, reading sent SMS codes from its smsLog table. They then
 * check which activity was started next, what DeviceInfo was cached, and what the server stored.
 * Dialog buttons and menu rows are found by their text through a recursive view search, so the
 * same helper works for both QMUI dialogs and AlertDialogs.
 */
package com.suke.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.suke.MainActivity;
import com.suke.R;
import com.suke.entry.DeviceInfo;
import com.suke.h5.AppDownloadH5Activity;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;
import com.suke.ui.more.SalePersonSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // Granted up front so no permission request stops the screens under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks the first view (a dialog button or menu row) that shows this text. */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fails with the wanted text as the message when nothing matches, then idles the main looper
     * so work posted by the click runs.
     */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, click(dialog.getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call yields the next start, or null when
     * there is none.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * mode is the radio button id, rb_code or rb_pwd.
     */
    private LoginActivity login(int mode, String phone) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.modeGroup.check(mode);
        activity.etPhone.setText(phone);
        return activity;
    }

    /**
     * Nothing starts before a tap; the user policy link opens UserPolicyActivity, confirm opens
     * login and finishes the gate, and with any DeviceInfo cached a new gate goes straight to
     * login and finishes on its own.
     */
    @Test
    public void consentOpensLoginAndACachedDeviceSkipsIt() {
        PrivacyPolicyActivity gate = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertNull(next(gate));
        gate.findViewById(R.id.user_privacy).performClick();
        assertEquals(UserPolicyActivity.class.getName(), next(gate));
        gate.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), next(gate));
        assertTrue(gate.isFinishing());

        // An empty DeviceInfo is enough to count as cached.
        CacheUtils.put(CacheKey.DEVICE_INFO, new DeviceInfo());
        PrivacyPolicyActivity again = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals(LoginActivity.class.getName(), next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeAndSignsInWithTheSentOne() throws Exception {
        LoginActivity activity = login(R.id.rb_code, "13800000001");
        activity.tvSendTelCode.performClick();
        Stub.await(() -> activity.countDownTimer != null);
        assertTrue(activity.tvSendTelCode.getText().toString().endsWith("s后重新获取"));
        // The sent code is read from the server's smsLog row for this phone.
        String code = StubServer.text(server.where("smsLog", "telephone", "13800000001").get(0), "code");

        // Picks a wrong code that differs from the real one whatever it is.
        activity.etPwdOrCode.setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_login).performClick();
        Stub.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(activity));

        activity.etPwdOrCode.setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        Stub.await(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals("d1", CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class).getId());
    }

    /**
     * A five-character password is refused locally with a toast (its text ends in a space); the
     * correct password for an account with two stores opens a QMUI dialog, and choosing 万象城店 signs
     * in as d2.
     */
    @Test
    public void passwordLoginWithTwoStoresAsksWhichOne() throws Exception {
        LoginActivity activity = login(R.id.rb_pwd, "13800000004");
        activity.etPwdOrCode.setText("12345");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("密码至少6位 ", ShadowToast.getTextOfLatestToast());
        // Runs the work posted by the refused attempt before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        activity.etPwdOrCode.setText("666666");
        activity.findViewById(R.id.btn_login).performClick();
        Stub.await(() -> ShadowDialog.getLatestDialog() instanceof com.qmuiteam.qmui.widget.dialog.QMUIDialog);
        clickInDialog("万象城店");
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals("d2", CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class).getId());
    }

    /**
     * The demo device is cached under EXPERIENCE_DEVICE, not DEVICE_INFO.
     */
    @Test
    public void demoAccountSignsInAsTheDemoDevice() throws Exception {
        LoginActivity activity = login(R.id.rb_code, "");
        activity.findViewById(R.id.tv_dryForth).performClick();
        Stub.await(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals("d9", CacheUtils.get(CacheKey.EXPERIENCE_DEVICE, DeviceInfo.class).getId());
    }

    /**
     * An account with no devices gets an AlertDialog; its "下载" button opens the download page and
     * nothing is cached.
     */
    @Test
    public void accountWithoutDevicesIsToldToActivateAndOffered下载() throws Exception {
        LoginActivity activity = login(R.id.rb_pwd, "13800000003");
        activity.etPwdOrCode.setText("888888");
        activity.findViewById(R.id.btn_login).performClick();
        Stub.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        clickInDialog("下载");
        assertEquals(AppDownloadH5Activity.class.getName(), next(activity));
        assertNull(CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class));
    }

    /** Scans the shop's QR code for device d1 and confirms. */
    private static ScanLoginActivity bind() throws InterruptedException {
        ScanLoginActivity activity = Robolectric.setupActivity(ScanLoginActivity.class);
        Intent result = new Intent().putExtra("result",
                "{\"type\":\"bind\",\"data\":{\"company_name\":\"星铺服饰\",\"key\":\"BIND-c1-d1-5521\"}}");
        activity.onActivityResult(ScanLoginActivity.scanRequestCode, Activity.RESULT_OK, result);
        clickInDialog("确定");
        Stub.await(() -> activity.isFinishing());
        return activity;
    }

    @Test
    public void qrBindSignsInTheBoundDevice() throws Exception {
        ScanLoginActivity activity = bind();
        assertEquals(MainActivity.class.getName(), next(activity));
        // The expected token is the same value as Stub.TOKEN.
        assertEquals("tok-d1-7f3a9c", CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class).getToken());
    }

    /**
     * Logging out from the settings screen clears the token on the server and the cached device
     * and starts login; binding again with the QR code gives d1 a new token that is both stored
     * and cached.
     */
    @Test
    public void unbindingLogsOutToTheLoginScreen() throws Exception {
        JsonObject d1 = server.find("devices", "d1");
        CacheUtils.put(CacheKey.DEVICE_INFO, StubServer.GSON.fromJson(d1, DeviceInfo.class));
        SalePersonSettingActivity activity = Robolectric.setupActivity(SalePersonSettingActivity.class);
        activity.findViewById(R.id.stv_login_out).performClick();
        clickInDialog("确定");
        Stub.await(() -> activity.isFinishing());
        // Read from the same d1 object fetched before the logout, which the test expects the
        // server to have changed.
        assertNull(StubServer.text(d1, "token"));
        assertNull(CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class));
        // Looked up on the application's shadow, not the finished activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // binding it again with the shop's QR code gives it a new token
        bind();
        assertNotNull(StubServer.text(d1, "token"));
        assertEquals(StubServer.text(d1, "token"), CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class).getToken());
    }

    /**
     * Code login for an account with no password starts PasswordSetActivity for result with the
     * phone; mismatched entries are refused with a toast, matching ones save the password on
     * account a2 and finish, and handing that result back finishes login and opens MainActivity.
     */
    @Test
    public void codeLoginWithoutAPasswordSetsOneAndSignsIn() throws Exception {
        LoginActivity activity = login(R.id.rb_code, "13800000002");
        activity.tvSendTelCode.performClick();
        Stub.await(() -> !server.where("smsLog", "telephone", "13800000002").isEmpty());
        activity.etPwdOrCode.setText(StubServer.text(server.where("smsLog", "telephone", "13800000002").get(0), "code"));
        activity.findViewById(R.id.btn_login).performClick();
        Stub.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent setPwd = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("13800000002", setPwd.getStringExtra("phoneNum"));

        PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class, setPwd).setup().get();
        set.etNewPwd.setText("246810");
        set.etNewPwdAgain.setText("246811");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        set.etNewPwdAgain.setText("246810");
        set.findViewById(R.id.btn_submit).performClick();
        Stub.await(set::isFinishing);
        assertEquals("246810", StubServer.text(server.find("accounts", "a2"), "password"));

        // receiveResult delivers the password screen's result to the login screen, which
        // Robolectric does not do between these activities.
        shadowOf(activity).receiveResult(setPwd, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        Stub.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next(activity));
    }
}
