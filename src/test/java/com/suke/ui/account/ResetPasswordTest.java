package com.suke.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.suke.R;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resetPasswordNeedsTheSentCode() throws Exception {
        ResetPasswordActivity reset = Robolectric.setupActivity(ResetPasswordActivity.class);
        reset.etPhoneNumber.setText("13800000001");
        reset.tvSendCode.performClick();
        Stub.await(() -> reset.codeTimer != null);
        reset.etTelCode.setText("x");
        reset.etNewPwd.setText("135790");
        reset.etNewPwdAgain.setText("135790");
        reset.findViewById(R.id.btn_submit).performClick();
        Stub.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        reset.etTelCode.setText(StubServer.text(server.where("smsLog", "telephone", "13800000001").get(0), "code"));
        shadowOf(Looper.getMainLooper()).idle();
        reset.findViewById(R.id.btn_submit).performClick();
        Stub.await(reset::isFinishing);
        assertEquals("135790", shadowOf(reset).getResultIntent().getStringExtra("password"));
        assertEquals("135790", StubServer.text(server.find("accounts", "a1"), "password"));
    }
}
