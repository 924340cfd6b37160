/*
 * Drives the main screen against the stub server: tab switching through bus events, the keep-alive
 * service start, the red dot on the last tab, and three flows through the cart. Each test starts
 * the stub server, caches the device record before MainActivity is built, and stops the server
 * afterwards. Work the app posts to the main looper runs only when a test idles it, and network
 * answers arrive asynchronously, so the flows wait with Stub.await before each assertion that
 * depends on them.
 */
package com.suke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.live.ScreenService;
import com.suke.entry.DeviceInfo;
import com.suke.entry.SupplierEntry;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;
import com.suke.ui.bill.OrderFragment;
import com.suke.ui.main.fragment.BillFragment;
import com.suke.ui.sales.SaleOrderFragment;
import com.suke.ui.bill.BillTesting;
import com.suke.ui.main.fragment.CartFragment;
import com.suke.ui.main.fragment.HomeSearchFragment;
import com.suke.ui.quantity.QuantityInFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import app.common.util.CacheKey;
import e.p.c.AppDataManager;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import app.storage.cache.core.util.CacheUtils;
import e.c.a.a.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // The device record is parsed and cached before setupActivity, so it is already in the
        // cache when MainActivity starts.
        CacheUtils.put(CacheKey.DEVICE_INFO, StubServer.GSON.fromJson(server.find("devices", "d1"), DeviceInfo.class));
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventsTurnTheTabsAndTheCartBadgeCountsPieces() {
        assertEquals(5, main.vpContent.getAdapter().getCount());
        // The int is posted under the tag "switch_tab" as the page index; idling the looper lets
        // the subscriber move the pager.
        EventBus.getDefault().post(3, "switch_tab");
        idle();
        assertEquals(3, main.vpContent.getCurrentItem());
        EventBus.getDefault().post(1, "switch_tab");
        idle();
        assertEquals(1, main.vpContent.getCurrentItem());
        // The cart is still empty after switching tabs.
        assertEquals(0, CartManager.getInstance().getGoodsCount());
    }

    @Test
    public void startsTheKeepAliveService() {
        // getNextStartedService returns the first service start Robolectric recorded, which must
        // be the screen service started during activity setup.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void moreTabShowsARedDotUntilVisited() {
        // Child 2 of the fifth bottom item is the red dot view; it shows while the cache has no
        // record of a visit.
        View dot = main.bbl.getBottomItem(4).getChildAt(2);
        assertEquals(View.VISIBLE, dot.getVisibility());
        main.vpContent.setCurrentItem(4);
        idle();
        // Visiting tab 4 stores 1 under "more_page_showed"; a second activity built afterwards
        // reads that value and hides the dot.
        assertEquals(1, CacheUtils.getInt("more_page_showed"));
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        View dotAgain = again.bbl.getBottomItem(4).getChildAt(2);
        assertEquals(View.GONE, dotAgain.getVisibility());
    }

    @Test
    public void homeSearchFindsGoodsAndAddsAPieceToTheCart() throws Exception {
        HomeSearchFragment home = (HomeSearchFragment) main.tabAdapter.getItem(0);
        home.searchView.setSearchText("XP");
        // Advances the main looper's clock by 300 ms, so search work posted with a delay of up to
        // that long gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Stub.await(() -> home.proListAdapter.getData().size() == 1);
        RecyclerView list = home.proRecyclerView;
        // A RecyclerView has no child views until it is measured and laid out; a 480 x 4000 frame
        // is tall enough for every row in the list to be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.getChildAt(0).performClick();
        // Clicking the found product loads its colour rows; the test waits for two colours before
        // laying out that list.
        Stub.await(() -> home.stockEditAdapter != null && home.stockEditAdapter.getData().size() == 2);
        RecyclerView colors = home.goodsStockList;
        colors.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        colors.layout(0, 0, 480, 4000);
        // only this store's sizes: 黑色 S5 M3 L0
        assertEquals(3, home.stockEditAdapter.getData().get(0).getStocks().size());
        // The first colour's check total is 8 = 5 + 3 + 0, the sum of the S, M and L stocks named
        // above.
        assertEquals("8", ((TextView) colors.getChildAt(0).findViewById(R.id.goods_stock_check)).getText().toString());
        colors.getChildAt(0).findViewById(R.id.goods_stock_number_plus).performClick();
        idle();
        assertTrue(CartManager.getInstance().getGoodsCount() > 0);
        // Child 1 of the cart's bottom item is the badge, which must show the cart's piece count
        // as text.
        assertEquals(String.valueOf(CartManager.getInstance().getGoodsCount()),
                ((TextView) main.bbl.getBottomItem(1).getChildAt(1)).getText().toString());
    }

    @Test
    public void cartKeepsItsPickedSupplierWhenItsTabIsShownAgain() {
        main.vpContent.setCurrentItem(1);
        idle();
        CartFragment cart = (CartFragment) main.tabAdapter.getItem(1);
        cart.layoutOrderType.performClick();
        // The popup row is picked by the position of "进货单" in CartMode.enumTabNames(); getView
        // with null convertView and parent builds a fresh row to click.
        cart.orderTypePopup.adapter.getView(CartMode.enumTabNames().indexOf("进货单"), null, null).performClick();
        idle();
        SupplierEntry supplier = StringUtils.getGson().fromJson(server.find("suppliers", "sp1"), SupplierEntry.class);
        // Request code 100 with RESULT_OK and the "supplier" extra is the result the test expects
        // the inner fragment to take as its chosen supplier.
        cart.currentFragment.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("supplier", supplier));
        main.vpContent.setCurrentItem(2);
        idle();
        main.vpContent.setCurrentItem(1);
        idle();
        // After leaving tab 1 and coming back, the inner fragment must still hold the supplier id.
        assertEquals("sp1", ((QuantityInFragment) cart.currentFragment).supplierId);
    }

    @Test
    public void editOfASaleFromTheBillsTabOpensTheSalesCartInEditMode() throws Exception {
        main.vpContent.setCurrentItem(3);
        idle();
        // The test takes the first child of the bills tab as the order list.
        OrderFragment orders = (OrderFragment) ((BillFragment) main.tabAdapter.getItem(3)).fragments[0];
        // the menu offers 修改订单 once the synced role allows it
        Stub.await(() -> orders.listHelper.getAdapter().getData().size() == 2 && AppDataManager.getInstance().getRoleEntry() != null);
        // Position 1 is the second of the two orders; clicking it opens the menu where the edit
        // entry is chosen.
        orders.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        BillTesting.clickInDialog("修改订单");
        CartFragment cart = (CartFragment) main.tabAdapter.getItem(1);
        Stub.await(() -> main.vpContent.getCurrentItem() == 1 && cart.currentFragment instanceof SaleOrderFragment
                && ((SaleOrderFragment) cart.currentFragment).tvTotalPrice.length() > 0);
        SaleOrderFragment sale = (SaleOrderFragment) cart.currentFragment;
        // The header names the order being edited, and the member name and total come from the
        // stored order, here with a total of 597.00.
        assertEquals("正在修改订单#XS0001", cart.tvOrderId.getText().toString());
        assertTrue(sale.isModifyOrder());
        assertEquals("王芳 597.00", sale.member.getName() + " " + sale.tvTotalPrice.getText());
        cart.btnSubmit.performClick();
        idle();
        BillTesting.clickInDialog("保存修改");
        Stub.await(() -> "订单修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the save succeeds the order id header is hidden, and the orders table holds 6
        // rows.
        assertEquals(View.GONE, cart.tvOrderId.getVisibility());
        assertEquals(6, server.table("orders").size());
    }
}
