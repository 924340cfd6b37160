/*
 * Drives the sale cart screen for a normal-member sale, using Robolectric and the stub server that
 * CartScreenTest provides. Each test first loads lines into the shared CartManager singleton and
 * then hosts the fragment. It waits for the member, held-cart list and points rule to load, and
 * then acts through the fragment's result callbacks, menus and popups. The assertions pin the
 * prices the screen shows and the server stores after an order discount, a reduction, a coupon or
 * a deleted line. They also pin the hand-off from checkout through the clerk chooser to the
 * cashier screen.
 */
package com.suke.ui.sales;

import static com.suke.ui.sales.CashierScreensTest.clickText;
import static com.suke.ui.sales.CashierScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.suke.entry.EmployeeEntry;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.vip.MemberEntry;
import com.suke.testing.CartScreenTest;
import com.suke.testing.Stub;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.main.cart.CartManager;
import core.app.cart.VipType;
import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;

public class SaleOrderFragmentTest extends CartScreenTest {

    /** Two 纯棉T恤 (99, its own 80折) as the goods screen puts them in the cart. */
    private GoodsCartEntry shirts() {
        GoodsEntry goods = StringUtils.getGson().fromJson(server.find("goods", "g2"), GoodsEntry.class);
        GoodsColorStock color = new GoodsColorStock();
        color.setColorId("co2");
        color.setColorName("白色");
        color.setNumber(20);
        color.setStocks(Collections.singletonList(StringUtils.getGson().fromJson(server.find("goodsStocks", "st3"), GoodsSizeStock.class)));
        // setNum puts both pieces on the colour stock, which is where StringUtils.getGoodsNum
        // later reads the count of 2 from.
        AppUtils.setNum(color, 2);
        GoodsCartEntry line = new GoodsCartEntry();
        line.setGoods(goods);
        line.setCode("B2002");
        line.setColorId("co2");
        line.setGoodsColorStock(color);
        line.setOriginPrice(99);
        line.setDiscount(80);
        line.setEditDiscount(80);
        // 79.2 is 99 at 80 percent, so two pieces make a whole price of 158.40, the figure every
        // test below starts from.
        line.setDiscountOriginPrice(79.2);
        line.setConsumePrice(79.2);
        return line;
    }

    private SaleOrderFragment open() throws InterruptedException {
        // Hosts the fragment in normal-member mode and waits until its three asynchronous loads
        // have landed, since any action before then would meet a null member, held list or points
        // rule.
        SaleOrderFragment fragment = host(SaleOrderFragment.newInstance(VipType.NORMAL_VIP));
        Stub.await(() -> fragment.member != null && fragment.temporaryList != null && fragment.integralRule != null);
        return fragment;
    }

    @Test
    public void checkoutAsksForTheClerkThenSavesTheOrderForTheCashier() throws Exception {
        CartManager.getInstance().updateGoods(shirts(), true);
        SaleOrderFragment fragment = open();
        assertEquals("普通会员", fragment.member.getName());
        assertEquals("158.00", fragment.tvTotalPrice.getText().toString());

        // checkout only starts the clerk chooser; the order is written after a clerk comes back on
        // request code 105.
        fragment.checkout();
        Intent clerk = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(EmployeeListActivity.class.getName(), clerk.getComponent().getClassName());
        EmployeeEntry employee = StringUtils.getGson().fromJson(server.find("employees", "e2"), EmployeeEntry.class);
        fragment.onActivityResult(105, Activity.RESULT_OK, new Intent().putExtra("employee", employee));
        Stub.await(() -> server.table("orders").size() == 1);
        Intent cashier = null;
        // The cashier screen starts some time after the save, so this polls. Each pass gives
        // pending work a turn through Stub.await with a condition that never holds, then takes the
        // next started activity, for at most 100 passes.
        for (int i = 0; i < 100 && cashier == null; i++) {
            Stub.await(() -> false);
            cashier = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        JsonObject stored = server.find("orders", ((OrderEntity) cashier.getSerializableExtra("order")).getId());
        // wholePrice keeps the full 2 × 79.2 = 158.40, while totalPrice, like the screen, holds
        // 158.00.
        assertEquals("158.00", stored.get("totalPrice").getAsString());
        assertEquals("158.40", stored.get("wholePrice").getAsString());
        // m0 is the normal member loaded on open, and the creator is the clerk e2 returned above.
        assertEquals("m0", stored.get("consumerId").getAsString());
        assertEquals("周婷", stored.get("creatorName").getAsString());
        assertEquals(2, stored.get("goodsNum").getAsInt());
    }

    @Test
    public void heldCartComesBackFromTheListAndLeavesIt() throws Exception {
        CartManager.getInstance().updateGoods(shirts(), true);
        SaleOrderFragment fragment = open();
        // The sheet opened here has a 挂单 entry that holds the cart on the server and empties
        // CartManager.
        fragment.bottomMenuClick(null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "挂单");
        Stub.await(() -> fragment.tvTemporaryNum.getVisibility() == View.VISIBLE);
        assertEquals("1份挂单信息", fragment.tvTemporaryNum.getText().toString());
        assertEquals(0, CartManager.getInstance().getGoodsList().size());
        // The held title joins the member name with the whole price, 158.4, not the shown 158.00.
        assertEquals("普通会员(158.4)", server.table("temporaries").get(0).getAsJsonObject().get("title").getAsString());

        // The fab opens the held-cart popup. Tapping its first row restores that cart and removes
        // the held copy, so both the server table and the local list end empty.
        fragment.onFabClick(null);
        row(fragment.temporaryPopup.recyclerView, 0).performClick();
        Stub.await(() -> server.table("temporaries").size() == 0 && fragment.temporaryList.isEmpty());
        assertEquals(1, CartManager.getInstance().getGoodsList().size());
        // The restored line keeps its 2 pieces, the total is 158.00 again, and the held count is
        // hidden.
        assertEquals(2, StringUtils.getGoodsNum(fragment.goodsAdapter.getItem(0)));
        assertEquals("158.00", fragment.tvTotalPrice.getText().toString());
        assertEquals(View.GONE, fragment.tvTemporaryNum.getVisibility());
    }

    @Test
    public void orderDiscountReductionAndMemberPointsChangeTheTotal() throws Exception {
        CartManager.getInstance().updateGoods(shirts(), true);
        SaleOrderFragment fragment = open();
        // Request code 100 returns an order discount of 50, so each 99 piece drops to 49.5 and two
        // make 99.00.
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("discount", 50));
        assertEquals(49.5, fragment.goodsAdapter.getItem(0).getConsumePrice(), 0.001);
        assertEquals("99.00", fragment.tvTotalPrice.getText().toString());

        // The reduction of 9 comes off the order total, 99 - 9 = 90, shared as 45 per piece; the
        // normal member earns no points.
        fragment.setReducePrice(9);
        assertEquals(45, fragment.goodsAdapter.getItem(0).getConsumePrice(), 0.001);
        assertEquals("90.00", fragment.tvTotalPrice.getText().toString());
        assertEquals(0, fragment.getTotalIntegral(), 0);

        MemberEntry member = StringUtils.getGson().fromJson(server.find("members", "m1"), MemberEntry.class);
        member.setLevelEntity(StringUtils.getGson().fromJson(server.find("memberLevels", "l3"),
                com.suke.entry.vip.MemberLevel.class));
        // The mode is set as a member search would leave it, before member m1 with level l3
        // attached arrives on code 104.
        fragment.memberMode = VipType.SEARCH_VIP;
        fragment.onActivityResult(104, Activity.RESULT_OK, new Intent().putExtra("member", member));
        // After the member arrives the order discount reads 100 again, the line keeps 50, points
        // come to 9000 and no coupon is held.
        assertEquals(100, fragment.getBottomData().getDiscount());
        assertEquals(50, fragment.goodsAdapter.getItem(0).getDiscount());
        assertEquals(9000, fragment.getTotalIntegral(), 0.001);
        assertNull(fragment.getBottomData().getCoupon());
    }

    @Test
    public void couponPickedFromTheListCountsOnlyAboveItsThreshold() throws Exception {
        CartManager.getInstance().updateGoods(shirts(), true);
        SaleOrderFragment fragment = open();
        // With header set, the coupon list for m1 shows its one coupon at row 1. Tapping that row
        // sets the activity result that the fragment is then given on code 101.
        Intent open = new Intent().putExtra("memberId", "m1").putExtra("header", true);
        com.suke.ui.coupons.CouponListActivity coupons = Robolectric.buildActivity(
                com.suke.ui.coupons.CouponListActivity.class, open).setup().get();
        Stub.await(() -> coupons.adapter.getData().size() == 1);
        row(coupons.recyclerView, 1).performClick();
        Intent picked = shadowOf(coupons).getResultIntent();

        // At a whole price of 158.40 the coupon is refused: none is held and the total is
        // unchanged.
        fragment.onActivityResult(101, Activity.RESULT_OK, picked);
        assertNull(fragment.getBottomData().getCoupon());
        assertEquals("158.00", fragment.tvTotalPrice.getText().toString());

        GoodsCartEntry line = fragment.goodsAdapter.getItem(0);
        // Three pieces make 3 × 79.2 = 237.60, which the test expects to clear the threshold;
        // updateTotalPrice runs first so the new amount is in place when the coupon is offered
        // again.
        AppUtils.setNum(line.getGoodsColorStock(), 3);
        fragment.updateTotalPrice();
        fragment.onActivityResult(101, Activity.RESULT_OK, picked);
        assertEquals("cp1", fragment.getBottomData().getCoupon().getId());
        // With cp1 held, the shown total is 208.00.
        assertEquals("208.00", fragment.tvTotalPrice.getText().toString());
    }

    @Test
    public void deletingALineSharesTheWholeOrderReductionOverTheRest() throws Exception {
        GoodsCartEntry coat = shirts();
        // The coat starts from shirts() and overrides the goods, code, colour and size stock,
        // giving one piece at 599 with no discount.
        coat.setGoods(StringUtils.getGson().fromJson(server.find("goods", "g1"), GoodsEntry.class));
        coat.setCode("A1001");
        coat.setColorId("co1");
        coat.getGoodsColorStock().setColorId("co1");
        coat.getGoodsColorStock().setStocks(Collections.singletonList(
                StringUtils.getGson().fromJson(server.find("goodsStocks", "st1"), GoodsSizeStock.class)));
        AppUtils.setNum(coat.getGoodsColorStock(), 1);
        coat.setOriginPrice(599);
        coat.setDiscount(100);
        coat.setEditDiscount(100);
        coat.setDiscountOriginPrice(599);
        coat.setConsumePrice(599);
        CartManager.getInstance().updateGoods(shirts(), true);
        CartManager.getInstance().updateGoods(coat, true);
        SaleOrderFragment fragment = open();
        assertEquals(2, fragment.goodsAdapter.getData().size());
        // A reduction of 10 is spread over both lines while the coat is still in the cart.
        fragment.setReducePrice(10);

        // The order of the two lines in the adapter is not fixed here, so the coat's row is found
        // by its code.
        int at = "A1001".equals(fragment.goodsAdapter.getItem(0).getCode()) ? 0 : 1;
        fragment.deleteGoods(fragment.goodsAdapter.getItem(at), at);
        // the whole 10 now comes off the two shirts: 158.40 - 10
        assertEquals(74.2, fragment.goodsAdapter.getItem(0).getConsumePrice(), 0.001);
        // The shown total of 148.00 again drops the 0.40 of the 148.40 whole price.
        assertEquals("148.00", fragment.tvTotalPrice.getText().toString());
    }
}
