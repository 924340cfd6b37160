/*
 * Robolectric tests of the goods screens: route lookup, creating goods, the new-product screen
 * with its stock tab, the per-store stock table and the discount editor. setUp starts the stub
 * server through ProductTesting.start and tearDown stops it. Screens are opened with open and
 * clicked with click, which idles the main looper. answer replays a child screen's result, and
 * saves are checked by reading the server's tables afterwards.
 */
package com.suke.product;

import static com.suke.product.ProductTesting.answer;
import static com.suke.product.ProductTesting.click;
import static com.suke.product.ProductTesting.extra;
import static com.suke.product.ProductTesting.open;
import static com.suke.product.ProductTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.widget.hrecycler.HRecyclerCommonViewHolder;
import com.google.gson.JsonObject;
import com.suke.entry.GoodsEntry;
import com.suke.entry.NewGoodsEntry;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.StoreColorStockEntity;
import com.suke.product.adapter.StoreStockAdapter;
import com.suke.product.ui.DiscountEditActivity;
import com.suke.product.ui.StoreStockActivity;
import com.suke.product.ui.add.ColorSizeAddManagerActivity;
import com.suke.product.ui.create.CreateGoodsActivity;
import com.suke.product.ui.news.NewProductActivity;
import com.suke.product.ui.news.ProductStockFragment;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ProductTesting.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The first goods row with the code, or null when there is none, so a test can also prove that
     * nothing was saved.
     */
    private JsonObject goods(String code) {
        List<JsonObject> rows = server.where("goods", "code", code);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static GoodsColorStock color(String id, String name) {
        GoodsColorStock color = new GoodsColorStock();
        color.setColorId(id);
        color.setColorName(name);
        return color;
    }

    /**
     * Every size gets parent id si6 and the given orderNo.
     */
    private static GoodsProperties size(String id, String value, int orderNo) {
        GoodsProperties size = new GoodsProperties();
        size.setId(id);
        size.setValue(value);
        size.setPid("si6");
        size.setOrderNo(orderNo);
        return size;
    }

    @Test
    public void shellRoutesReachTheGoodsScreens() {
        // completion resolves the route to its destination class without starting any activity.
        Postcard create = ARouter.getInstance().build("/goodsNew/create");
        LogisticsCenter.completion(create);
        assertEquals(NewProductActivity.class, create.getDestination());
        Postcard add = ARouter.getInstance().build("/goods/colorSizeAddManager");
        LogisticsCenter.completion(add);
        assertEquals(ColorSizeAddManagerActivity.class, add.getDestination());
    }

    @Test
    public void createGoodsSavesColoursTimesSizesAndKeepsTheTemplate() throws Exception {
        CreateGoodsActivity screen = open(CreateGoodsActivity.class, null);
        // Saving with nothing filled stops at the empty-code check and shows a toast.
        click(screen.titleBar.rightImageView);
        assertEquals("商品货号不能为空", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.iv_chooseColor));
        // Replies to the colour chooser that the click started; the returned intent names which
        // screen it was.
        Intent started = answer(screen, extra("color", new ArrayList<>(Arrays.asList(color("co1", "黑色"), color("co2", "白色")))));
        assertEquals("com.suke.product.ui.create.ChooseColorActivity", started.getComponent().getClassName());
        click(screen.findViewById(R.id.iv_chooseSize));
        ProSizeProperties group = new ProSizeProperties();
        group.setChild(Arrays.asList(size("si8", "M", 8), size("si7", "S", 7)));
        // Sizes are given as M then S; the assertion below shows them ordered by orderNo, 7 before
        // 8.
        answer(screen, extra("size", group));
        assertEquals("S,M", screen.tvSizeStock.getText().toString());

        // The slash is dropped from the typed code: "XP2/001" becomes "XP2001".
        screen.etGoodsCode.setEditText("XP2/001");
        assertEquals("XP2001", screen.etGoodsCode.getEditValue());
        screen.etGoodsPrice.setEditText("120");
        // A discount above 100 is capped: 250 becomes 100.
        screen.stvGoodsDiscount.setEditText("250");
        assertEquals("100", screen.stvGoodsDiscount.getEditValue());
        click(screen.titleBar.rightImageView);
        // The save is asynchronous; RESULT_OK marks that it has finished.
        Stub.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);

        JsonObject saved = goods("XP2001");
        // Price 120 is stored with two decimals.
        assertEquals("120.00", StubServer.text(saved, "price"));
        assertEquals("100", StubServer.text(saved, "discount"));
        // One stock row per colour and size pair: 2 colours × 2 sizes = 4.
        assertEquals(4, server.where("goodsStocks", "goodsId", StubServer.text(saved, "id")).size());
        GoodsEntry returned = (GoodsEntry) shadowOf(screen).getResultIntent().getSerializableExtra("goods");
        assertEquals("XP2001", returned.getCode());
        // After the save, the template cached under NEW_GOODS holds no stocks and no goods id.
        NewGoodsEntry template = CacheUtils.get(CacheKey.NEW_GOODS, NewGoodsEntry.class);
        assertNull(template.getStocks());
        assertNull(template.getGoods().getId());
    }

    @Test
    public void createGoodsTakesALonePointPriceAsEmpty() throws Exception {
        CreateGoodsActivity screen = open(CreateGoodsActivity.class, null);
        screen.etGoodsCode.setEditText("XP3001");
        // A lone point is read as an empty price, so the save stops at that check and no row
        // appears.
        screen.etGoodsPrice.setEditText(".");
        click(screen.titleBar.rightImageView);
        assertEquals("商品售价不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(goods("XP3001"));
    }

    @Test
    public void newProductSavesProfileAndStockTab() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("goodsCode", "XP3001");
        NewProductActivity screen = open(NewProductActivity.class, extras);
        screen.profileFragment.etGoodsPrice.setEditText("59.9");
        // Checking the stock button switches tabs; idling lets the stock fragment be created
        // before it is read.
        screen.group.check(R.id.btn_stock);
        shadowOf(Looper.getMainLooper()).idle();
        ProductStockFragment stock = screen.stockFragment;
        assertEquals("文三路总店", stock.tvStoreName.getText().toString());
        // The top view opens the colour chooser that answer replies to next.
        click(stock.getView().findViewById(R.id.topview));
        GoodsColorStock red = color("co3", "红色");
        // The number set here reaches the stock row as existingNumber 7.
        red.setNumber(7);
        answer(screen, extra("color", new ArrayList<>(Arrays.asList(red))));
        assertEquals(Arrays.asList("红色"), texts(stock.recyclerView, R.id.tv_color_name));

        click(screen.titlebar.rightImageView);
        Stub.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        JsonObject saved = goods("XP3001");
        // 59.9 is stored with two decimals, "59.90".
        assertEquals("59.90", StubServer.text(saved, "price"));
        JsonObject row = server.where("goodsStocks", "goodsId", StubServer.text(saved, "id")).get(0);
        assertEquals("co3", StubServer.text(row, "colorId"));
        assertEquals(7, row.get("existingNumber").getAsInt());
    }

    @Test
    public void newProductShowsTheServersRefusal() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("goodsCode", "XP1001");
        // XP1001 already exists in the seed data, so the server refuses the save.
        NewProductActivity screen = open(NewProductActivity.class, extras);
        screen.profileFragment.etGoodsPrice.setEditText("10");
        click(screen.titlebar.rightImageView);
        Stub.await(() -> "商品货号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商品货号已存在", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void storeStockListsEveryStoresSizes() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("goodsCode", "XP1001");
        extras.putString("goodsId", "g3");
        extras.putString("colorId", "co1");
        extras.putString("colorName", "黑色");
        StoreStockActivity screen = open(StoreStockActivity.class, extras);
        // The table is filled asynchronously; a set adapter marks that it is ready.
        Stub.await(() -> screen.hRecyclerView.recyclerView.getAdapter() != null);
        // The title joins the goods code and the colour name with " + ".
        assertEquals("XP1001 + 黑色", screen.titleBar.titleView.getText().toString());
        // The header holds the store column label followed by one cell per size.
        assertEquals(Arrays.asList("门店", "S", "M", "L"), texts(screen.hRecyclerView.headerLayout));
        assertEquals(Arrays.asList("文三路总店", "万象城店"), texts(screen.hRecyclerView.recyclerView, R.id.tvName));
        LinearLayout cells = screen.hRecyclerView.recyclerView.getChildAt(1).findViewById(R.id.id_move_layout);
        // One cell per size in the second store's row, in header order.
        assertEquals(Arrays.asList("1", "0", "6"), texts(cells));
        // the row reused for a store that has no sizes keeps none of the old cells
        StoreColorStockEntity bare = new StoreColorStockEntity();
        ((StoreStockAdapter) screen.hRecyclerView.recyclerView.getAdapter()).convert((HRecyclerCommonViewHolder)
                screen.hRecyclerView.recyclerView.getChildViewHolder(screen.hRecyclerView.recyclerView.getChildAt(1)), bare);
        // Converting the reused row with an empty entity clears the cells left from the store
        // shown before.
        assertEquals(0, cells.getChildCount());
    }

    @Test
    public void discountEditClampsAndExcludes() {
        Bundle extras = new Bundle();
        // A discount of 0 opens as 100, and the value typed is returned under the same key.
        extras.putInt("discount", 0);
        DiscountEditActivity screen = open(DiscountEditActivity.class, extras);
        assertEquals("100", screen.etDiscount.getEditValue());
        screen.etDiscount.setEditText("85");
        click(screen.findViewById(R.id.btn_ok));
        assertEquals(85, shadowOf(screen).getResultIntent().getIntExtra("discount", 0));

        // The same extras are reopened with -1: the discount field starts disabled, and the switch
        // decides what is returned.
        extras.putInt("discount", -1);
        screen = open(DiscountEditActivity.class, extras);
        assertTrue(!screen.etDiscount.getEditText().isEnabled());
        screen.stvNoDiscountSwitch.setSwitchIsChecked(false);
        screen.etDiscount.setEditText("0");
        // With the switch off, a typed 0 is replaced by 100.
        assertEquals("100", screen.etDiscount.getEditValue());
        screen.stvNoDiscountSwitch.setSwitchIsChecked(true);
        click(screen.findViewById(R.id.btn_ok));
        // Turning the switch back on returns -1 although the field shows 100.
        assertEquals(-1, shadowOf(screen).getResultIntent().getIntExtra("discount", 0));
    }
}
