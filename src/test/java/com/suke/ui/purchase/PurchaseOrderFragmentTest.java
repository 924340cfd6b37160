/*
 * Checks the purchase order screen on the CartScreenTest base, using the coat line from
 * QuantityInFragmentTest. A filled cart is saved as an order of type 21 and opens the success
 * screen, while an empty cart is refused. The screen creates its order when it opens, so each test
 * first waits for that order through open.
 */
package com.suke.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.suke.entry.order.OrderEntity;
import com.suke.testing.CartScreenTest;
import com.suke.testing.Stub;

import org.junit.Test;

import app.main.cart.CartManager;

import static com.suke.ui.quantity.QuantityInFragmentTest.coatLine;

public class PurchaseOrderFragmentTest extends CartScreenTest {

    /** Hosted as CartFragment hosts it; waits for the order the screen takes on opening. */
    private PurchaseOrderFragment open() throws InterruptedException {
        PurchaseOrderFragment fragment = host(PurchaseOrderFragment.newInstance());
        Stub.await(() -> fragment.order != null);
        return fragment;
    }

    @Test
    public void submittedCartIsStoredWithSupplierAndCostAndOpensTheResult() throws Exception {
        CartManager.getInstance().updateGoods(coatLine(server), true);
        PurchaseOrderFragment fragment = open();
        assertEquals(1, fragment.adapter.getData().size());
        // Two of size M and one of size L at a cost of 260 give 3 × 260 = 780.00.
        assertEquals("780.00", fragment.tvTotalPrice.getText().toString());

        String preCreated = fragment.order.getId();
        fragment.showEditMenu();
        Intent result = null;
        // Polls up to 100 times for the success screen, handing Stub.await a condition that never
        // holds between checks.
        for (int i = 0; i < 100 && result == null; i++) {
            Stub.await(() -> false);
            result = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertEquals(PurchaseOrderPaySuccessActivity.class.getName(), result.getComponent().getClassName());
        OrderEntity order = (OrderEntity) result.getSerializableExtra("order");
        // The passed and stored order keep the id created on opening, so submitting fills that
        // order rather than making a new one.
        assertEquals(preCreated, order.getId());
        JsonObject stored = server.find("orders", order.getId());
        assertEquals(21, stored.get("type").getAsInt());
        assertEquals("780.00", stored.get("totalPrice").getAsString());
        assertEquals(3, stored.get("goodsNum").getAsInt());
        JsonObject row = stored.getAsJsonArray("orderGoods").get(0).getAsJsonObject();
        assertEquals("sp1", row.get("consumerId").getAsString());
        assertEquals("260.00", row.get("consumePrice").getAsString());
        // After submitting, the cart is cleared and the shown total falls to 0.00.
        assertEquals(0, CartManager.getInstance().getGoodsList().size());
        assertEquals("0.00", fragment.tvTotalPrice.getText().toString());
    }

    @Test
    public void emptyCartIsRefused() throws Exception {
        PurchaseOrderFragment fragment = open();
        assertNotNull(fragment.order.getId());
        fragment.showEditMenu();
        // The refusal appears as text in the progress dialog, and no type-21 order reaches the
        // server.
        Stub.await(() -> "请先添加商品".equals(fragment.progressDialog.textView.getText().toString()));
        assertEquals(0, server.where("orders", "type", "21").size());
    }
}
