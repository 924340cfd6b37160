/*
 * Drives the stocktake screens under Robolectric against a stub server that is started before each
 * test and stopped after it. Each test checks both what the screens show and what the server
 * stores. One test picks an order from the chooser list, and one posts a count through
 * InventoryApi and then opens that order's detail. The third goes from an empty inventory cart,
 * through the chooser prompt, to a submitted count. Besides the server, the tests write to the
 * cache and the CartManager singleton, and each test seeds the entries it later reads.
 */
package com.suke.ui.inventory;

import static com.suke.ui.bill.BillTesting.await;
import static com.suke.ui.bill.BillTesting.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.suke.R;
import com.suke.data.param.ChangeStockParam;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.CheckStockEntity;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.stub.StubServer;
import com.suke.ui.bill.BillTesting;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.business.api.InventoryApi;
import app.common.util.CacheKey;
import app.main.cart.CartManager;
import app.storage.cache.core.util.CacheUtils;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class StocktakeScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // BillTesting.start returns the running stub server, whose orders, orderHistory and
        // goodsStocks tables hold the fixtures the assertions read back.
        server = BillTesting.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void choosingAnOrderStartsItsCount() {
        // The int extra 201 comes back as the activity's result code once an order is picked, as
        // the getResultCode assertion checks, so the caller can match the result to its request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseInventoryOrderActivity.class)
                .putExtra("inventory_task_choose", 201);
        ChooseInventoryOrderActivity chooser = Robolectric.buildActivity(ChooseInventoryOrderActivity.class, intent).setup().get();
        // The list fills asynchronously through pageHelper, so the test waits for its single row
        // before reading the status text of each row.
        await(() -> chooser.pageHelper.getAdapter().getData().size() == 1);
        assertEquals(Arrays.asList("开始盘点"), rows(chooser.recyclerView, R.id.inventory_task_status));
        // The click goes to the status view inside the row, not to the row itself, because that
        // view is what picks the order and finishes the chooser.
        chooser.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.inventory_task_status).performClick();
        await(chooser::isFinishing);
        ShadowActivity shadow = shadowOf(chooser);
        assertEquals(201, shadow.getResultCode());
        assertEquals("PD0001", ((OrderEntity) shadow.getResultIntent().getSerializableExtra("inventory_task")).getBizId());
        // Picking also updates the order on the server: the status of bo5 becomes 1.
        assertEquals(1, server.find("orders", "bo5").get("status").getAsInt());
    }

    @Test
    public void detailShowsTheCountedSizes() {
        // One counted line for stock st1 (goods A1001, colour co1, size M) with a new count of 18.
        CheckStockEntity counted = new CheckStockEntity();
        counted.setStockId("st1");
        counted.setGoodsCode("A1001");
        counted.setColorId("co1");
        counted.setColorName("黑色");
        counted.setSizeId("sz1");
        counted.setSizeName("M");
        counted.setChangeStockNum(18);
        // A one-slot array lets the anonymous callback flag completion, because an inner class can
        // only capture effectively final locals. onError fails the test with the server's message.
        boolean[] done = new boolean[1];
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(InventoryApi.class)
                .changeStock(new ChangeStockParam().id("bo5").list(Arrays.asList(counted))), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }
        });
        await(() -> done[0]);
        // The server applies the count directly, so stock st1 now holds 18.
        assertEquals(18, server.find("goodsStocks", "st1").get("existingNumber").getAsInt());

        JsonObject o5 = server.find("orders", "bo5");
        // The detail screen gets the order as the server holds it after the count.
        OrderEntity order = StubServer.GSON.fromJson(o5, OrderEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryOrderDetailActivity.class).putExtra("order", order);
        InventoryOrderDetailActivity detail = Robolectric.buildActivity(InventoryOrderDetailActivity.class, intent).setup().get();
        await(() -> detail.pageHelper.getAdapter().getData().size() == 1);
        // Before the count the stock was 5, so the row shows 5→18. The gain of 18 − 5 = 13 appears
        // both as the header's income number and as the row's +13.
        assertEquals("盘盈数量：13", detail.tvIncomeNumber.getText().toString());
        assertEquals("备注：月底盘点", detail.tvRemark.getText().toString());
        assertEquals(Arrays.asList("5→18"), rows(detail.recyclerView, R.id.inventory_detail_stock_number));
        assertEquals(Arrays.asList("+13"), rows(detail.recyclerView, R.id.inventory_detail_real_stock_number));
    }

    @Test
    public void cartWithoutOrderAsksForOneAndACountIsSubmitted() {
        // With nothing cached and an empty cart, the fragment shows its start layout. Tapping the
        // choose button asks for confirmation and then starts ChooseInventoryOrderActivity for a
        // result.
        InventoryOrderFragment start = BillTesting.host(new InventoryOrderFragment());
        start.loadData();
        assertEquals(View.VISIBLE, start.layoutInventoryStart.getVisibility());
        start.getView().findViewById(R.id.btnInventoryChoose).performClick();
        BillTesting.clickInDialog("确定");
        assertEquals(ChooseInventoryOrderActivity.class.getName(),
                shadowOf(start.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // order PD0001 chosen, 18 pieces of A1001 黑色 M counted
        OrderEntity order = StubServer.GSON.fromJson(server.find("orderHistory", "bo5"), OrderEntity.class);
        // Instead of returning through onActivityResult, the test writes the chosen order straight
        // into the cache under INVENTORY_ID and INVENTORY_ORDER, where a newly hosted fragment
        // finds it.
        CacheUtils.put(CacheKey.INVENTORY_ID, "bo5");
        CacheUtils.put(CacheKey.INVENTORY_ORDER, order);
        GoodsSizeStock size = StubServer.GSON.fromJson(server.find("goodsStocks", "st1"),
                GoodsSizeStock.class);
        // setNum(18) on the size line is the counted quantity the cart entry carries.
        size.setNum(18);
        GoodsColorStock color = new GoodsColorStock();
        color.setColorId("co1");
        color.setColorName("黑色");
        color.setStocks(Arrays.asList(size));
        GoodsEntry goods = new GoodsEntry();
        goods.setCode("A1001");
        GoodsCartEntry entry = new GoodsCartEntry();
        entry.setGoods(goods);
        entry.setCode("A1001");
        entry.setColorId("co1");
        entry.setGoodsColorStock(color);
        CartManager.getInstance().updateGoods(entry, true);

        // A second fragment is hosted so that it reads the cached order and the filled cart when
        // it is created. The first one still shows the empty state.
        InventoryOrderFragment cart = BillTesting.host(new InventoryOrderFragment());
        assertEquals(1, cart.adapter.getData().size());
        cart.submitCheck();
        // submitCheck completes asynchronously, so the test waits for the next activity start
        // rather than for a fixed delay.
        await(() -> shadowOf(cart.getActivity()).peekNextStartedActivity() != null);
        Intent detail = BillTesting.started(cart.getActivity());
        assertEquals(InventoryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("bo5", ((ChangeStockParam) detail.getSerializableExtra("param")).getId());
        assertEquals(18, server.find("goodsStocks", "st1").get("existingNumber").getAsInt());
        // Submitting writes the counted stock of 18 and sets order bo5 to status 3, and the cart
        // is emptied afterwards.
        assertEquals(3, server.find("orders", "bo5").get("status").getAsInt());
        assertTrue(CartManager.getInstance().getGoodsList().isEmpty());
    }
}
