/*
 * Tests the goods scanning screens and the shop QR scan with Robolectric against the stub server.
 * The scanning activity holds a scanner-gun page and a camera page. Both look a code up on the
 * server and put the matching size into the shared CartManager, which setUp and tearDown clear so
 * no test sees another's lines. The QR screen either asks for a rescan or returns the parsed code
 * as its activity result.
 */
package com.suke.ui.scan;

import static com.suke.ui.sales.CashierScreensTest.clickText;
import static com.suke.ui.sales.CashierScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.suke.entry.GoodsCartEntry;
import com.suke.entry.QRCodeEntry;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.main.cart.CartManager;
import e.c.a.a.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        CartManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        CartManager.getInstance().clear();
        server.stop();
    }

    /**
     * Sums the pieces of one goods code over every cart line that carries it, so several colours
     * add up; a code absent from the cart gives 0.
     */
    private static int pieces(String code) {
        int n = 0;
        for (GoodsCartEntry line : CartManager.getInstance().getGoodsList()) {
            if (code.equals(line.getCode())) {
                n += StringUtils.getGoodsNum(line);
            }
        }
        return n;
    }

    @Test
    public void scannerGunCodesAddPiecesAndTheSwitchTakesOneBack() throws Exception {
        ScanningGoodsActivity activity = Robolectric.buildActivity(ScanningGoodsActivity.class).setup().get();
        GoodsScanFragment gun = (GoodsScanFragment) activity.fragments[0];
        // The trailing newline submits the code the way a scanner read ends, and the await is
        // needed because the lookup is asynchronous.
        gun.etCode.setText("6901001\n");
        Stub.await(() -> pieces("A1001") == 1);
        gun.etCode.setText("6901001\n");
        Stub.await(() -> pieces("A1001") == 2);
        // tvNum shows the pieces added so far, and each labelled view keeps its value in its third
        // text view.
        assertEquals("+2", gun.tvNum.getText().toString());
        assertEquals("羊毛大衣", texts(gun.stvName).get(2).getText().toString());
        assertEquals("黑色 M", texts(gun.stvDest).get(2).getText().toString());
        assertEquals("599.00", texts(gun.stvPrice).get(2).getText().toString());

        // With the switch on, a scan takes a piece back. 6901002 is size st2 of A1001, so that
        // size goes to -1 and the code's total is 2 - 1 = 1.
        gun.stvSwitch.setSwitchIsChecked(true);
        gun.etCode.setText("6901002\n");
        Stub.await(() -> pieces("A1001") == 1);
        assertEquals(-1, CartManager.getInstance().getSizeStock("A1001", "co1", "st2").getNum().intValue());
        // A code for goods not yet in the cart adds them with all three of their sizes listed
        // under colour co1.
        gun.etCode.setText("6903001\n");
        Stub.await(() -> CartManager.getInstance().getEntry("XP1001", "co1") != null);
        assertEquals(3, CartManager.getInstance().getEntry("XP1001", "co1").getGoodsColorStock().getStocks().size());

        // An unmatched code changes nothing; the await only gives the lookup time to fail before
        // the toast is read.
        gun.etCode.setText("999\n");
        Stub.await(() -> false);
        assertEquals(1, pieces("A1001"));
        assertEquals("未找到货号为999的商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Blank input is refused with a toast of its own.
        gun.etCode.setText("  ");
        gun.onFindStock();
        assertEquals("请输入货号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraCodeAddsTheGoodsAtItsDiscountedPrice() throws Exception {
        // The camera page needs these permissions granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanningGoodsActivity activity = Robolectric.buildActivity(ScanningGoodsActivity.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        GoodsCameraInputFragment camera = (GoodsCameraInputFragment) activity.fragments[1];
        // The page is marked visible and the decoded text is handed straight to the scan callback,
        // without the camera.
        camera.setUserVisibleHint(true);
        camera.onScanQRCodeSuccess("6902001");
        Stub.await(() -> pieces("B2002") == 1);
        GoodsCartEntry line = CartManager.getInstance().getEntry("B2002", "co2");
        // 79.2 is B2002's 99 at its own 80 percent discount.
        assertEquals(79.2, line.getConsumePrice(), 0.001);
        assertEquals("+1", camera.tvNum.getText().toString());
        assertEquals("纯棉T恤", texts(camera.stvName).get(2).getText().toString());
    }

    @Test
    public void shopQrCodeGoesBackDecodedAndABadOneAsksToRescan() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Text that is not a valid code brings up a dialog, and confirming it leaves the screen
        // open for another scan.
        scan.onScanQRCodeSuccess("not a code");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).stream()
                .anyMatch(v -> v.getText().toString().startsWith("此二维码无效或者信息有误")));
        clickText(ask.getWindow().getDecorView(), "确定");
        assertTrue(!scan.isFinishing());

        // A bind code ends the screen with RESULT_OK and the JSON in the result extra; the escaped
        // company name comes back decoded, as the assertion shows.
        scan.onScanQRCodeSuccess("{\"type\":\"bind\",\"data\":{\"company_name\":\"\\\\u661f\\\\u94fa\",\"key\":\"k1\"}}");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        QRCodeEntry entry = StringUtils.getGson().fromJson(shadowOf(scan).getResultIntent().getStringExtra("result"), QRCodeEntry.class);
        assertEquals("星铺", entry.getData().getCompany_name());
        assertEquals("k1", entry.getData().getKey());
    }
}
