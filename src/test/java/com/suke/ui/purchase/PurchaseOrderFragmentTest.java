package com.suke.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.suke.entry.order.OrderEntity;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.util.CacheKey;
import app.main.cart.CartManager;
import app.storage.cache.core.util.CacheUtils;

import static com.suke.ui.quantity.QuantityInFragmentTest.coatLine;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d1").toString());
        CacheUtils.put(CacheKey.ROLE, server.find("roles", "r1").toString());
        CartManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        CartManager.getInstance().clear();
        server.stop();
    }

    /** Hosted as CartFragment hosts it; waits for the order the screen takes on opening. */
    private PurchaseOrderFragment open() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PurchaseOrderFragment fragment = PurchaseOrderFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Stub.await(() -> fragment.order != null);
        return fragment;
    }

    @Test
    public void submittedCartIsStoredWithSupplierAndCostAndOpensTheResult() throws Exception {
        CartManager.getInstance().updateGoods(coatLine(server), true);
        PurchaseOrderFragment fragment = open();
        assertEquals(1, fragment.adapter.getData().size());
        assertEquals("780.00", fragment.tvTotalPrice.getText().toString());

        String preCreated = fragment.order.getId();
        fragment.showEditMenu();
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            Stub.await(() -> false);
            result = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertEquals(PurchaseOrderPaySuccessActivity.class.getName(), result.getComponent().getClassName());
        OrderEntity order = (OrderEntity) result.getSerializableExtra("order");
        assertEquals(preCreated, order.getId());
        JsonObject stored = server.find("orders", order.getId());
        assertEquals(21, stored.get("type").getAsInt());
        assertEquals("780.00", stored.get("totalPrice").getAsString());
        assertEquals(3, stored.get("goodsNum").getAsInt());
        JsonObject row = stored.getAsJsonArray("orderGoods").get(0).getAsJsonObject();
        assertEquals("sp1", row.get("consumerId").getAsString());
        assertEquals("260.00", row.get("consumePrice").getAsString());
        assertEquals(0, CartManager.getInstance().getGoodsList().size());
        assertEquals("0.00", fragment.tvTotalPrice.getText().toString());
    }

    @Test
    public void emptyCartIsRefused() throws Exception {
        PurchaseOrderFragment fragment = open();
        assertNotNull(fragment.order.getId());
        fragment.showEditMenu();
        Stub.await(() -> "请先添加商品".equals(fragment.progressDialog.textView.getText().toString()));
        assertEquals(0, server.where("orders", "type", "21").size());
    }
}
