/*
 * Tests the cashier screen, the payment result screen and the points rule chooser against a stub
 * server, with device d1 cached as JSON text. savedOrder inserts an unpaid sales order o1 for a
 * given consumer into the orders table and returns it as the entity CashierActivity receives. The
 * tests pay that order in cash, try too much and too little, apply a points rule, and type odd
 * amounts. texts, row and clickText are shared helpers that collect, lay out and click views, and
 * other test classes import them.
 */
package com.suke.ui.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.suke.R;
import com.suke.entry.IntegralRule;
import com.suke.entry.order.OrderEntity;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import device.printer.BluetoothPrinter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import e.c.a.a.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class CashierScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d1").toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A sales order as the cart saves it: one T恤 (st3) at 99 for member 王小美. */
    private OrderEntity savedOrder(String consumerId) {
        // One piece of stock st3 at 99 makes the order total 99.00. The consumer id is the only
        // field that varies between tests.
        JsonObject order = StringUtils.getGson().fromJson("{\"id\":\"o1\",\"bizId\":\"10001\",\"type\":1,\"payStatus\":0,"
                + "\"consumerId\":\"" + consumerId + "\",\"consumerName\":\"王小美\",\"creatorName\":\"周婷\",\"discount\":100,"
                + "\"discountPrice\":\"0\",\"wholePrice\":\"99.00\",\"totalPrice\":\"99.00\",\"companyId\":\"c1\","
                + "\"orderGoods\":[{\"stockId\":\"st3\",\"goodsNum\":1,\"consumePrice\":\"99\"}]}", JsonObject.class);
        // Adding the row to the orders table lets the cashier's requests find and update o1.
        server.table("orders").add(order);
        return StringUtils.getGson().fromJson(order, OrderEntity.class);
    }

    /**
     * Gathers every TextView under view depth first, including EditText and Button, and does not
     * look inside a TextView.
     */
    public static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The laid-out row at position. */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out the list at an exact 480 by 4000 makes the RecyclerView create
        // its rows, so getChildAt can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    /**
     * Clicks only the first match in depth-first order, and fails the test when no view shows the
     * text.
     */
    public static void clickText(View root, String text) {
        for (TextView view : texts(root)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void cashPaymentCompletesTheOrderAndTheResultShowsIt() throws Exception {
        // The integral extra of 99.0 adds points on payment: member m1's 860 points become 860 +
        // 99 = 959.
        Intent intent = new Intent().putExtra("order", savedOrder("m1")).putExtra("integral", 99.0);
        // A coupon id on the stored order is marked with status 1 once payment completes.
        server.find("orders", "o1").addProperty("couponIds", "cp1");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        LinearLayout payments = cashier.findViewById(R.id.layout_pament);
        // Both the five payment rows and the member must have loaded before the points and member
        // views are read.
        Stub.await(() -> payments.getChildCount() == 5 && cashier.member != null);
        assertEquals(View.VISIBLE, cashier.layoutVip.getVisibility());
        assertEquals("860", ((TextView) cashier.findViewById(R.id.tv_integral)).getText().toString());

        // The first payment row opens an input prefilled with the full 99.0, and confirming it
        // enables the pay button.
        payments.getChildAt(0).findViewById(R.id.stv_payment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("99.0", texts(input.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof EditText).findFirst().get().getText().toString());
        clickText(input.getWindow().getDecorView(), "确定");
        assertTrue(cashier.btnPay.isEnabled());
        cashier.btnPay.performClick();
        // The test waits for either the result screen to start or the cashier to finish.
        Stub.await(() -> shadowOf(cashier).getNextStartedActivity() != null || cashier.isFinishing());

        JsonObject stored = server.find("orders", "o1");
        assertEquals(1, stored.get("payStatus").getAsInt());
        assertEquals("99.00", stored.get("transactionPrice").getAsString());
        // Selling one piece of st3 leaves 19 in stock.
        assertEquals(19, server.find("goodsStocks", "st3").get("existingNumber").getAsInt());
        assertEquals("959", server.find("members", "m1").get("integration").getAsString());
        assertEquals(1, server.find("coupons", "cp1").get("status").getAsInt());
        JsonObject flow = server.where("bills", "orderId", "o1").get(0);
        assertEquals("销售收银 99.00 现金 王小美 周婷", flow.get("typeName").getAsString() + " " + flow.get("cost").getAsString() + " "
                + flow.get("paymentName").getAsString() + " " + flow.get("consumerName").getAsString() + " " + flow.get("creatorName").getAsString());

        // The result screen is built from the stored order, so it shows what the server saved.
        Intent result = new Intent().putExtra("order", StringUtils.getGson().fromJson(stored, OrderEntity.class));
        PaymentResultActivity done = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        Stub.await(() -> done.layoutPayment.getChildCount() == 1);
        assertEquals("现金 (99.00)", ((TextView) done.layoutPayment.getChildAt(0)).getText().toString());
        assertEquals("王小美", done.tvMemberName.getText().toString());
        BluetoothPrinter.getInstance().jobs.clear();
        // Marking the printer as connected lets printOrder send a job, and the receipt lists the
        // cash payment.
        BluetoothPrinter.getInstance().connected = true;
        done.printOrder(null);
        Stub.await(() -> !BluetoothPrinter.getInstance().jobs.isEmpty());
        assertTrue(BluetoothPrinter.getInstance().jobs.get(0).contains("现金：99.00"));
    }

    @Test
    public void overPaymentIsRefusedAndUnderPaymentAsksFirst() throws Exception {
        Intent intent = new Intent().putExtra("order", savedOrder("m0"));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        Stub.await(() -> cashier.payments != null);
        // An amount of 120 exceeds the order's 99 and is refused with a message. The 50 below
        // falls short, so a confirm dialog appears and the order stays unpaid until 确定 is clicked.
        cashier.payments.get("p1").setTransactionPrice(120);
        cashier.payOrder(null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .anyMatch(v -> "支付金额不能大于订单金额！".contentEquals(v.getText())));
        cashier.payments.get("p1").setTransactionPrice(50);
        cashier.payOrder(null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).stream()
                .anyMatch(v -> "订单没有支付全部金额，确定完成？".contentEquals(v.getText())));
        assertEquals(0, server.find("orders", "o1").get("payStatus").getAsInt());
        clickText(ask.getWindow().getDecorView(), "确定");
        Stub.await(() -> cashier.isFinishing());
        // The partial amount is stored as the transaction price.
        assertEquals("50.00", server.find("orders", "o1").get("transactionPrice").getAsString());
    }

    @Test
    public void pointsRuleChosenTakesCashOffAndSpendsPoints() throws Exception {
        Intent intent = new Intent().putExtra("order", savedOrder("m1"));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        Stub.await(() -> cashier.integralView != null && cashier.member != null);

        // The chooser gets the price 99.0 and the member's 860 points. The single rule ir1 is
        // preselected, and tapping its row returns it with RESULT_OK.
        Intent pick = new Intent().putExtra("price", 99.0).putExtra("integral", 860);
        IntegralCashRuleChooseActivity chooser = Robolectric.buildActivity(IntegralCashRuleChooseActivity.class, pick).setup().get();
        Stub.await(() -> chooser.adapter.getData().size() == 1);
        assertEquals("ir1", chooser.adapter.selectedId);
        row(chooser.recyclerView, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        IntegralRule rule = (IntegralRule) shadowOf(chooser).getResultIntent().getSerializableExtra("integral");

        cashier.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("integral", rule));
        // Rule ir1 spends 100 points for 1.00 off, so 99.00 − 1.00 = 98.00 remains to pay.
        assertEquals(1.0, cashier.integralPayment.getTransactionPrice(), 0);
        assertEquals(100, cashier.getIntegralUsed());
        assertEquals("98.00", cashier.tvPayTotalPrice.getText().toString());
    }

    @Test
    public void aLonePointTypedAsAnAmountCountsAsNothing() throws Exception {
        Intent intent = new Intent().putExtra("order", savedOrder("m1")).putExtra("integral", 99.0);
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        LinearLayout payments = cashier.findViewById(R.id.layout_pament);
        Stub.await(() -> payments.getChildCount() == 5 && cashier.member != null);

        View cash = payments.getChildAt(0).findViewById(R.id.stv_payment);
        cash.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // A lone decimal point counts as no amount: the dialog closes and the cash row shows 0.00.
        texts(input.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText).findFirst().get().setText(".");
        clickText(input.getWindow().getDecorView(), "确定");
        assertTrue(!input.isShowing());
        assertTrue(texts(cash).stream().anyMatch(v -> "0.00".contentEquals(v.getText())));
    }

    @Test
    public void pointsRuleChosenAgainKeepsItsDeductionWhenLittleIsLeft() throws Exception {
        Intent intent = new Intent().putExtra("order", savedOrder("m1"));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        LinearLayout payments = cashier.findViewById(R.id.layout_pament);
        Stub.await(() -> payments.getChildCount() == 5 && cashier.integralView != null && cashier.member != null);
        IntegralRule rule = StringUtils.getGson().fromJson(server.find("integralRules", "ir1"), IntegralRule.class);
        cashier.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("integral", rule));
        assertEquals("98.00", cashier.tvPayTotalPrice.getText().toString());

        payments.getChildAt(0).findViewById(R.id.stv_payment).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts(input).stream().filter(v -> v instanceof EditText).findFirst().get().setText("97.5");
        // After the rule's 1.00 and 97.5 in cash, 99 − 1 − 97.5 = 0.50 is still open.
        clickText(input, "确定");
        assertEquals("0.50", cashier.tvPayTotalPrice.getText().toString());

        // the same rule picked again: 1.00 of the 1.50 still open is taken off again
        cashier.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("integral", rule));
        // The deduction stays at 1.00 rather than shrinking to what is left, so the open amount is
        // still 0.50.
        assertEquals(1.0, cashier.integralPayment.getTransactionPrice(), 0);
        assertEquals("0.50", cashier.tvPayTotalPrice.getText().toString());
    }
}
