/*
 * Exercises the screens reached from the More tab and a few main tabs. Each test hosts an activity
 * or fragment against a stub server started in setUp, with device d1 cached so that requests carry
 * a device. Small static helpers do the view work the tests share: host attaches a fragment to a
 * blank activity, click and typeInDialog walk a view tree depth first, clickInDialog applies click
 * to the newest dialog, and layout forces a size so that a RecyclerView creates its rows.
 * Assertions then read both the screen and the server tables the request changed.
 */
package com.suke.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.suke.R;
import com.suke.entry.DeviceInfo;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.ui.goods.GoodsListFragment;
import com.suke.ui.main.fragment.GoodsFragment;
import com.suke.ui.main.fragment.MoreFragment;
import com.suke.ui.tag.PrintTagFragment;

import java.util.Collections;

import app.common.util.CacheKey;
import app.main.cart.CartManager;
import app.storage.cache.core.util.CacheUtils;
import device.printer.BluetoothPrinter;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // Caches device d1 as an entity. The web login test later expects this id on the confirmed
        // login.
        CacheUtils.put(CacheKey.DEVICE_INFO, StubServer.GSON.fromJson(server.find("devices", "d1"), DeviceInfo.class));
    }

    /**
     * commitNow adds the fragment synchronously, so its views exist and its loading has started by
     * the time host returns.
     */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Clicks the first view showing this text under root. */
    static boolean click(View root, String text) {
        // The match is on the full text, and buttons count too, because Button extends TextView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // Children are searched in order and the search stops at the first click. When two views
        // share a text, only the earlier one in the tree is clicked.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the text into the first EditText met in a depth-first walk under root, and returns
     * false when there is none.
     */
    static boolean typeInDialog(View root, String text) {
        if (root instanceof android.widget.EditText) {
            ((android.widget.EditText) root).setText(text);
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (typeInDialog(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text doubles as the assertion message, so a label that is not found names itself in the
     * failure.
     */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, true, click(dialog.getWindow().getDecorView(), text));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A RecyclerView only creates child views during layout. Measuring it at an exact 480 by 4000
     * and laying it out fills getChildAt with the rows of these short lists.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    @Test
    public void tutorialListOpensTheVideoOrItsWebPageWithTitleAndUrl() throws Exception {
        VideoExplanationActivity activity = Robolectric.setupActivity(VideoExplanationActivity.class);
        // The tutorial list loads from the server with two entries: the first opens the video
        // player with its url, and the second opens the web player with its title.
        Stub.await(() -> activity.adapter.getItemCount() == 2);
        RecyclerView list = activity.recyclerView;
        layout(list);

        list.getChildAt(0).performClick();
        // Robolectric's getNextStartedActivity takes the intent off the queue, so the later call
        // sees the start made by the second click.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://media.shop.example/video/sale.mp4", video.getStringExtra("url"));

        list.getChildAt(1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWebPlayerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("商品如何入库", page.getStringExtra("title"));
        // Starting the web player from the very intent the list built checks that the title extra
        // reaches the title bar.
        VideoWebPlayerActivity player = Robolectric.buildActivity(VideoWebPlayerActivity.class, page).setup().get();
        assertEquals("商品如何入库", player.titleBar.titleView.getText().toString());
    }

    @Test
    public void scannedWebCodeIsConfirmedOnceAndARefusedCodeScansAgain() throws Exception {
        AuthLoginActivity activity = Robolectric.setupActivity(AuthLoginActivity.class);
        // The scan result goes straight to onScanQRCodeSuccess. A new code hides the scanner and
        // shows the confirm view.
        activity.onScanQRCodeSuccess("WEBLOGIN-7f21");
        Stub.await(() -> activity.confirmView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.mZBarView.getVisibility());

        activity.findViewById(R.id.tv_confirm).performClick();
        // The server stores the scanned login as the first row of webLogins. Confirming sets its
        // status to confirmed and records the cached device id d1.
        JsonObject login = server.table("webLogins").get(0).getAsJsonObject();
        Stub.await(() -> "confirmed".equals(StubServer.text(login, "status")));
        assertEquals("d1", StubServer.text(login, "deviceId"));

        // the same code again is refused: back to the camera
        activity.onScanQRCodeSuccess("WEBLOGIN-7f21");
        // A refused code brings the scanner back and hides the confirm view again.
        Stub.await(() -> activity.mZBarView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.confirmView.getVisibility());
    }

    @Test
    public void theSeedsVersionIsTheAppsOwn() throws Exception {
        AppCompatActivity host = host(new MoreFragment());
        // MoreFragment checks the version on creation and shows a dialog. With the seeded version
        // equal to the app's, confirming it starts no activity.
        Stub.await(() -> ShadowDialog.getLatestDialog() != null);
        clickInDialog("确定");
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void newerForcedVersionOpensTheDownloadEvenOnCancel() throws Exception {
        // Raising versionCode to 2 and setting forceUpdate in the server's version record makes
        // the update mandatory, so even 取消 starts an ACTION_VIEW intent for the download.
        JsonObject version = server.db.getAsJsonObject("version");
        version.addProperty("versionCode", 2);
        version.addProperty("forceUpdate", true);
        AppCompatActivity host = host(new MoreFragment());
        Stub.await(() -> ShadowDialog.getLatestDialog() != null);
        clickInDialog("取消");
        Intent download = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("https://download.shop.example/app/latest.apk"), download.getData());
    }

    @Test
    public void payRecordSavesTheAmountPerPaymentMethod() throws Exception {
        PayActivity activity = Robolectric.setupActivity(PayActivity.class);
        // The test waits for the payment methods to load as five children of layoutContent.
        Stub.await(() -> activity.layoutContent.getChildCount() == 5);
        // With btn_pay_in checked, the record saved later carries type 1.
        activity.group.check(R.id.btn_pay_in);
        // The pay-way view of child 1 opens an amount dialog, and the 88.5 entered there shows up
        // in etTotal.
        activity.layoutContent.getChildAt(1).findViewById(R.id.item_sale_checkout_pay_way).performClick();
        typeInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "88.5");
        clickInDialog("确定");
        assertEquals("88.5", activity.etTotal.getText().toString());

        // Saving without a title writes no record. Idling the main looper after setting the title
        // lets posted work run before the second save.
        activity.findViewById(R.id.stv_save).performClick();
        assertEquals(0, server.table("payRecords").size());
        activity.etTitle.setText("房租");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.stv_save).performClick();
        // A successful save clears the title, which marks that the request has finished.
        Stub.await(() -> activity.etTitle.getText().length() == 0);
        JsonObject record = server.table("payRecords").get(0).getAsJsonObject();
        assertEquals(1, record.get("type").getAsInt());
        assertEquals(88.5, record.get("transactionPrice").getAsDouble(), 0);
        // Only the 微信 detail carries the 88.5 entered; the detail of every other method is stored
        // as 0.
        for (com.google.gson.JsonElement detail : record.getAsJsonArray("payDetailList")) {
            JsonObject d = detail.getAsJsonObject();
            assertEquals("微信".equals(d.get("payName").getAsString()) ? 88.5 : 0, d.get("transactionPrice").getAsDouble(), 0);
        }
        // After saving, the total resets to 0.00 for the next record.
        assertEquals("0.00", activity.etTotal.getText().toString());
    }

    @Test
    public void goodsTabShowsAllThenEachCategory() throws Exception {
        Stub.sync();
        GoodsFragment goods = new GoodsFragment();
        host(goods);
        Stub.await(() -> goods.viewPager.getAdapter() != null);
        // Page 0 is the 全部 page, followed by one page per category, for five pages in all.
        assertEquals("全部", goods.viewPager.getAdapter().getPageTitle(0));
        assertEquals(5, goods.viewPager.getAdapter().getCount());
        goods.viewPager.setCurrentItem(2);
        // Idling the main looper lets the pager create the fragment for page 2. The child
        // fragments are then read back by their index in the manager's list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GoodsListFragment tshirts = (GoodsListFragment) goods.getChildFragmentManager().getFragments().get(2);
        Stub.await(() -> tshirts.adapter.getData().size() == 1);
        assertEquals("XP1001", tshirts.adapter.getData().get(0).getCode());
        GoodsListFragment all = (GoodsListFragment) goods.getChildFragmentManager().getFragments().get(0);
        // The 全部 page lists all three goods, while the page at index 2 lists only XP1001.
        Stub.await(() -> all.adapter.getData().size() == 3);
        // a second pager adapter over the cached categories adds no second 全部
        goods.loadClassifies(e.p.c.AppDataManager.getInstance().getGoodsAllProperties().getClassifyVos());
        assertEquals(5, goods.viewPager.getAdapter().getCount());
    }

    @Test
    public void printTagsSendsOneLabelPerPieceAndEmptiesTheCart() throws Exception {
        // A size line with num 2 yields two label lines for stock pst1, sent together as a single
        // printer job.
        GoodsSizeStock size = new GoodsSizeStock();
        size.id = "pst1";
        size.num = 2;
        GoodsColorStock color = new GoodsColorStock();
        color.colorId = "co1";
        color.stocks = Collections.singletonList(size);
        GoodsCartEntry entry = new GoodsCartEntry();
        entry.setCode("XP1001");
        entry.setColorId("co1");
        entry.setGoodsColorStock(color);
        CartManager.getInstance().updateGoods(entry, true);
        PrintTagFragment tags = new PrintTagFragment();
        host(tags);
        Stub.await(() -> tags.adapter.getData().size() == 1);
        // Clearing the printer's job list first makes jobs.get(0) this print.
        BluetoothPrinter.getInstance().jobs.clear();
        tags.printTags();
        assertEquals("[标签] pst1\n[标签] pst1\n", BluetoothPrinter.getInstance().jobs.get(0));
        assertEquals(0, CartManager.getInstance().getGoodsCount());
    }

    @Test
    public void resetPasswordNeedsTheSentCode() throws Exception {
        com.suke.ui.account.ResetPasswordActivity reset = Robolectric.setupActivity(com.suke.ui.account.ResetPasswordActivity.class);
        // Sending the code sets codeTimer. A wrong code then gets the 验证码错误 toast, and the screen
        // stays open.
        reset.etPhoneNumber.setText("13800000001");
        reset.tvSendCode.performClick();
        Stub.await(() -> reset.codeTimer != null);
        reset.etTelCode.setText("x");
        reset.etNewPwd.setText("135790");
        reset.etNewPwdAgain.setText("135790");
        reset.findViewById(R.id.btn_submit).performClick();
        Stub.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The right code is read from the smsLog row the server wrote for this phone number.
        reset.etTelCode.setText(StubServer.text(server.where("smsLog", "telephone", "13800000001").get(0), "code"));
        shadowOf(Looper.getMainLooper()).idle();
        reset.findViewById(R.id.btn_submit).performClick();
        Stub.await(reset::isFinishing);
        // The new password is both handed back in the result intent and stored on account a1.
        assertEquals("135790", shadowOf(reset).getResultIntent().getStringExtra("password"));
        assertEquals("135790", StubServer.text(server.find("accounts", "a1"), "password"));
    }

    @Test
    public void billTabTurnsBetweenOrdersAndFlows() {
        com.suke.ui.main.fragment.BillFragment bills = new com.suke.ui.main.fragment.BillFragment();
        host(bills);
        // The bill tab has two pages. Turning to page 1 updates currentTab and hides ivMore.
        assertEquals(2, bills.viewPager.getAdapter().getCount());
        bills.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bills.currentTab);
        assertEquals(View.GONE, bills.ivMore.getVisibility());
    }
}
