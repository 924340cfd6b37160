/*
 * Exercises the transfer cart screen, which sends cart goods from this store to another, using the
 * shared CartManager and the stub server from CartScreenTest. The fragment opens the store chooser
 * while no target store is set. A chosen store comes back through onActivityResult, and submitting
 * then saves a type 3 order and moves on to the transfer result screen.
 */
package com.suke.ui.shipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.StoreInfo;
import com.suke.entry.order.OrderEntity;
import com.suke.stub.StubServer;
import com.suke.testing.CartScreenTest;
import com.suke.testing.Stub;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.main.cart.CartManager;
import e.c.a.a.StringUtils;

import static com.suke.ui.quantity.QuantityInFragmentTest.coatLine;
import static com.suke.ui.sales.CashierScreensTest.clickText;

public class ShippingFragmentTest extends CartScreenTest {

    /** Hosted as CartFragment hosts it; with no store yet the store list opens at once. */
    private ShippingFragment open() throws InterruptedException {
        ShippingFragment fragment = host(new ShippingFragment());
        // The wait on bottomPopup lets setup run before the store list that it starts is checked.
        Stub.await(() -> fragment.bottomPopup != null);
        assertStoreListOpened(fragment);
        return fragment;
    }

    private static void assertStoreListOpened(ShippingFragment fragment) {
        // Takes the next started activity, so each call consumes one launch, and that launch must
        // be the store list with fromShipping set.
        Intent stores = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
        assertTrue(stores.getBooleanExtra("fromShipping", false));
    }

    private void chooseStore(ShippingFragment fragment, String id) {
        StoreInfo store = StringUtils.getGson().fromJson(server.find("stores", id), StoreInfo.class);
        // Delivers a seeded store the way the chooser would, on request code 100.
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("store", store));
    }

    @Test
    public void transferSubmittedFromTheSheetLeavesThisStoreAndOpensTheResult() throws Exception {
        GoodsCartEntry line = coatLine(server);
        line.setConsumePrice(599);
        CartManager.getInstance().updateGoods(line, true);
        ShippingFragment fragment = open();
        // 1797.00 is 3 × 599, so the coat line holds three pieces.
        assertEquals("1797.00", fragment.tvTotalPrice.getText().toString());
        chooseStore(fragment, "s2");

        fragment.bottomMenuClick(null);
        // The sheet's 提交 entry submits. The result screen starts later, so the loop polls for it
        // for at most 100 passes.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            Stub.await(() -> false);
            result = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertEquals(ShipPaySuccessActivity.class.getName(), result.getComponent().getClassName());
        OrderEntity order = (OrderEntity) result.getSerializableExtra("order");
        JsonObject stored = server.find("orders", order.getId());
        // The stored transfer is type 3, names store s2 as its consumer, has status 0 and carries
        // the creator of the signed-in session.
        assertEquals(3, stored.get("type").getAsInt());
        assertEquals("s2", stored.get("consumerId").getAsString());
        assertEquals(0, stored.get("status").getAsInt());
        assertEquals("1797.00", stored.get("totalPrice").getAsString());
        assertEquals("e1 林晓", StubServer.text(stored, "creatorId") + " " + StubServer.text(stored, "creatorName"));
        // Stock row st1 reads 3 afterwards, the cart is emptied and storeId is cleared, ready for
        // the next transfer.
        assertEquals(3, server.find("goodsStocks", "st1").get("existingNumber").getAsInt());
        assertEquals(0, CartManager.getInstance().getGoodsList().size());
        assertEquals("", fragment.storeId);
    }

    @Test
    public void submitWithoutStoreAsksForOneAndEmptyCartIsRefused() throws Exception {
        ShippingFragment fragment = open();
        // With no store set, asking to save opens the store list again instead of submitting.
        fragment.showSaveOrDiscardMenu();
        assertStoreListOpened(fragment);

        chooseStore(fragment, "s2");
        fragment.showSaveOrDiscardMenu();
        // With a store but no goods, the dialog shows 请先添加商品 and no type 3 order reaches the
        // server.
        Stub.await(() -> "请先添加商品".equals(fragment.progressDialog.textView.getText().toString()));
        assertEquals(0, server.where("orders", "type", "3").size());
    }
}
