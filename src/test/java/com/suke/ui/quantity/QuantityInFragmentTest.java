/*
 * Covers the quantity-in screen, where a cart of goods is taken in from a chosen supplier, hosted
 * through the CartScreenTest base against the stub server. coatLine builds the cart line that
 * other tests share. The tests submit that line and pay for it through CashierActivity. They also
 * check that a role without cost-price rights hides prices and blocks edits, and that counts and
 * deletes change the cart. Assertions read the fragment's total, the cart singleton, and the
 * orders, goodsStocks and bills tables.
 */
package com.suke.ui.quantity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.suke.R;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.SupplierEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.stub.StubServer;
import com.suke.testing.CartScreenTest;
import com.suke.testing.Stub;
import com.suke.ui.sales.CashierActivity;
import com.suke.ui.supplier.SearchSupplierActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.common.util.CacheKey;
import app.main.cart.CartManager;
import app.storage.cache.core.util.CacheUtils;
import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;

import static com.suke.ui.sales.CashierScreensTest.clickText;
import static com.suke.ui.sales.CashierScreensTest.texts;

public class QuantityInFragmentTest extends CartScreenTest {

    /** 羊毛大衣 black as the goods screen puts it in the cart: M × 2, L × 1 at cost 260. */
    public static GoodsCartEntry coatLine(StubServer server) {
        // The goods and both size stocks come from the server's fixtures, so the line's ids match
        // goods g1 and stocks st1 and st2.
        GoodsEntry goods = StringUtils.getGson().fromJson(server.find("goods", "g1"), GoodsEntry.class);
        GoodsColorStock color = new GoodsColorStock();
        color.setColorId("co1");
        color.setColorName("黑色");
        color.setNumber(8);
        color.setStocks(Arrays.asList(StringUtils.getGson().fromJson(server.find("goodsStocks", "st1"), GoodsSizeStock.class),
                StringUtils.getGson().fromJson(server.find("goodsStocks", "st2"), GoodsSizeStock.class)));
        // Sets 2 on the first size and 1 on the second, then recounts the colour, so the line
        // holds the 3 pieces the stored goodsNum later shows.
        AppUtils.setSizeNum(color.getStocks().get(0), 2);
        AppUtils.setSizeNum(color.getStocks().get(1), 1);
        AppUtils.recount(color);
        GoodsCartEntry line = new GoodsCartEntry();
        line.setGoods(goods);
        line.setCode("A1001");
        line.setColorId("co1");
        line.setGoodsColorStock(color);
        // A cost of 260 per piece gives 3 × 260 = 780.00 for the line.
        line.setConsumeCostPrice(260);
        return line;
    }

    private QuantityInFragment open() throws InterruptedException {
        QuantityInFragment fragment = host(QuantityInFragment.newInstance());
        // The adapter is only set once the fragment has finished its setup, which is why open
        // waits for it.
        Stub.await(() -> fragment.adapter != null);
        return fragment;
    }

    @Test
    public void submittedCartIsStoredForTheSupplierAndPaidStockGoesUp() throws Exception {
        CartManager.getInstance().updateGoods(coatLine(server), true);
        QuantityInFragment fragment = open();
        assertEquals("780.00", fragment.tvTotalPrice.getText().toString());
        // Opening the screen without a supplier starts SearchSupplierActivity at once. The test
        // answers with supplier sp1 through onActivityResult, using request code 100.
        Intent picker = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchSupplierActivity.class.getName(), picker.getComponent().getClassName());
        SupplierEntry supplier = StringUtils.getGson().fromJson(server.find("suppliers", "sp1"), SupplierEntry.class);
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("supplier", supplier));

        // The bottom menu opens a dialog whose 提交 entry submits the order.
        fragment.bottomMenuClick(null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        Stub.await(() -> server.table("orders").size() == 1);
        Intent cashier = null;
        // Polls up to 100 times for the cashier screen to start, handing Stub.await a condition
        // that never holds between checks.
        for (int i = 0; i < 100 && cashier == null; i++) {
            Stub.await(() -> false);
            cashier = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        OrderEntity order = (OrderEntity) cashier.getSerializableExtra("order");
        JsonObject stored = server.find("orders", order.getId());
        // The order is stored as type 2 for supplier sp1, with a whole price of 780.00 and 3
        // pieces. The creator fields come from employee e1.
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("sp1", stored.get("consumerId").getAsString());
        assertEquals("780.00", stored.get("wholePrice").getAsString());
        assertEquals(3, stored.get("goodsNum").getAsInt());
        assertEquals("e1 林晓", StubServer.text(stored, "creatorId") + " " + StubServer.text(stored, "creatorName"));

        CashierActivity pay = Robolectric.buildActivity(CashierActivity.class, cashier).setup().get();
        Stub.await(() -> pay.payments != null);
        // Four payment methods load, and 780 entered on p2 pays the order in full.
        assertEquals(4, pay.payments.size());
        assertEquals("广州白马服装批发", texts(pay.tvTopName).get(0).getText().toString());
        pay.payments.get("p2").setTransactionPrice(780);
        pay.btnPay.performClick();
        Stub.await(() -> pay.isFinishing());
        // Stock rises by the pieces bought: st1 and st2 end at 7 and 4 after 2 and 1 are added.
        assertEquals(7, server.find("goodsStocks", "st1").get("existingNumber").getAsInt());
        assertEquals(4, server.find("goodsStocks", "st2").get("existingNumber").getAsInt());
        // The payment leaves one bill row for the order, with type 2, cost 780.00, method 微信 and
        // the supplier's name.
        JsonObject flow = server.where("bills", "orderId", order.getId()).get(0);
        assertEquals("2 780.00 微信 广州白马服装批发", flow.get("orderType").getAsString() + " " + flow.get("cost").getAsString()
                + " " + flow.get("paymentName").getAsString() + " " + flow.get("consumerName").getAsString());
    }

    @Test
    public void costPriceEditNeedsTheRightAndSubmitNeedsASupplier() throws Exception {
        CartManager.getInstance().updateGoods(coatLine(server), true);
        // deepCopy leaves the server's role r1 unchanged. The cached copy without quantityInPrice
        // is the role the fragment reads.
        JsonObject role = server.find("roles", "r1").deepCopy();
        role.addProperty("quantityInPrice", false);
        CacheUtils.put(CacheKey.ROLE, role.toString());
        QuantityInFragment fragment = open();
        // Without that right the total shows 0.00, and submitting without a chosen supplier writes
        // no order.
        assertEquals("0.00", fragment.tvTotalPrice.getText().toString());
        fragment.onSubmitClick();
        assertEquals(0, server.table("orders").size());

        // Choosing the custom price entry shows the no-rights message, and the line keeps its cost
        // of 260.
        fragment.showCustomPriceMenu(fragment.adapter.getItem(0), 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自定义价格");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .anyMatch(v -> "暂无修改进货价权限！".contentEquals(v.getText())));
        assertEquals(260, fragment.adapter.getItem(0).getConsumeCostPrice(), 0);
    }

    @Test
    public void countAndDeleteChangeTheCart() throws Exception {
        CartManager.getInstance().updateGoods(coatLine(server), true);
        QuantityInFragment fragment = open();
        // After the update the line holds 8 pieces, so the total is 8 × 260 = 2080.00.
        QuantityInFragment.updateItemStock(fragment, 0, 4);
        assertEquals(8, StringUtils.getGoodsNum(CartManager.getInstance().getGoodsList().get(0)));
        assertEquals("2080.00", fragment.tvTotalPrice.getText().toString());
        // Deleting the only line empties the cart and resets the total to 0.00.
        fragment.deleteGoods(fragment.adapter.getItem(0), 0);
        assertEquals(0, CartManager.getInstance().getGoodsList().size());
        assertEquals("0.00", fragment.tvTotalPrice.getText().toString());
    }
}
