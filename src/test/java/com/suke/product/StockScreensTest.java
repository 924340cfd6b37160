/*
 * Drives the goods stock screens: choosing colours and sizes to add to an existing goods, the
 * manager that saves those additions, the stock set screen with its barcode check and cache save,
 * and the two barcode scan screens. Inputs are built from the seeded stock rows of goods XP1001 on
 * the stub server, and picker replies are handed to screens with answer. Results are checked
 * through result intents, toasts, the cache, stored server rows, or the messages this class
 * receives over EventBus while registered.
 */
package com.suke.product;

import static com.suke.product.ProductTesting.answer;
import static com.suke.product.ProductTesting.click;
import static com.suke.product.ProductTesting.extra;
import static com.suke.product.ProductTesting.open;
import static com.suke.product.ProductTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.ui.add.ChooseAddColorActivity;
import com.suke.product.ui.add.ChooseAddSizeActivity;
import com.suke.product.ui.add.ColorSizeAddManagerActivity;
import com.suke.product.ui.create.GoodsStockSetActivity;
import com.suke.product.ui.news.ScanCodeBarActivity;
import com.suke.product.ui.news.UniformCodeBarCodeActivity;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import e.c.a.a.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {

    private StubServer server;
    /**
     * Messages posted under the tag below; filled only while a test has registered this object
     * with EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ProductTesting.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Receives only while registered, which the manager test does just around its save.
     */
    @Subscriber(tag = "search_page_colorStock_changed")
    public void onColorStockChanged(String message) {
        events.add(message);
    }

    /** The store-s1 rows of the seeded goods XP1001 as the search page hands them over. */
    private List<GoodsColorStock> colorsOfXp1001() {
        List<GoodsColorStock> colors = new ArrayList<>();
        for (String colorId : new String[]{"co1", "co2"}) {
            List<GoodsSizeStock> sizes = new ArrayList<>();
            for (JsonObject row : server.where("goodsStocks", "goodsCode", "XP1001")) {
                if (colorId.equals(StubServer.text(row, "colorId")) && "s1".equals(StubServer.text(row, "storeId"))) {
                    sizes.add(StubServer.GSON.fromJson(row, GoodsSizeStock.class));
                }
            }
            GoodsColorStock color = new GoodsColorStock();
            color.setColorId(colorId);
            color.setColorName(sizes.get(0).getColorName());
            color.setStocks(sizes);
            colors.add(color);
        }
        return colors;
    }

    private static String tip(ScanCodeBarActivity screen) {
        // Before any tip has been shown the dialog is null, and "" lets the waits compare text
        // without a null check.
        return screen.progressDialog == null ? "" : screen.progressDialog.textView.getText().toString();
    }

    private Bundle extras(String key, ArrayList<String> value) {
        Bundle extras = new Bundle();
        extras.putStringArrayList(key, value);
        return extras;
    }

    /**
     * The colour list loads on open, so the test waits for five rows and a stopped refresh; co1
     * and co2 are the goods' own colours, and after clicks on 黑色 and 红色 the result must be only
     * co3, so the click on a goods colour adds nothing.
     */
    @Test
    public void chooseAddColorLoadsOnOpenAndLocksTheGoodsColours() throws Exception {
        Bundle extras = extras("colorIds", new ArrayList<>(Arrays.asList("co1", "co2")));
        ChooseAddColorActivity screen = open(ChooseAddColorActivity.class, extras);
        Stub.await(() -> texts(screen.recyclerView, R.id.tv_properties_name).size() == 5);
        assertFalse(screen.refreshLayout.isRefreshing());
        List<String> names = texts(screen.recyclerView, R.id.tv_properties_name);
        assertEquals(5, names.size());
        screen.recyclerView.getChildAt(names.indexOf("黑色")).performClick();
        screen.recyclerView.getChildAt(names.indexOf("红色")).performClick();
        click(screen.findViewById(R.id.btn_next));
        List<GoodsColorStock> colors = (List<GoodsColorStock>) shadowOf(screen).getResultIntent().getSerializableExtra("color");
        assertEquals(Arrays.asList("co3"), Stream.of(colors).map(GoodsColorStock::getColorId).toList());
    }

    /**
     * si7 and si8 are the goods' sizes and pid si6 picks the group; after check all the test
     * expects chips 0 and 3 disabled and a result of L and XL, the sizes not in sizeIds.
     */
    @Test
    public void chooseAddSizeChecksAllButTheGoodsSizes() throws Exception {
        Bundle extras = extras("sizeIds", new ArrayList<>(Arrays.asList("si7", "si8")));
        extras.putString("pid", "si6");
        ChooseAddSizeActivity screen = open(ChooseAddSizeActivity.class, extras);
        Stub.await(() -> screen.flexSizeLayout.getChildCount() == 4);
        assertEquals("尺码组", screen.tvSizeGroupName.getText().toString());
        click(screen.findViewById(R.id.tv_check_all));
        TextView small = screen.flexSizeLayout.getChildAt(0).findViewById(R.id.tv_size_name);
        TextView xl = screen.flexSizeLayout.getChildAt(3).findViewById(R.id.tv_size_name);
        assertFalse(small.isEnabled());
        assertFalse(xl.isEnabled());
        click(screen.findViewById(R.id.btn_next));
        List<GoodsProperties> sizes = (List<GoodsProperties>) shadowOf(screen).getResultIntent().getSerializableExtra("size");
        assertEquals(Arrays.asList("L", "XL"), Stream.of(sizes).map(GoodsProperties::getValue).toList());
    }

    /**
     * Saving with nothing picked only shows a toast; after a colour (co3) and a size (XL) come
     * back from the two pickers, each colour row shows the goods sizes plus XL, and saving posts
     * "添加成功" and stores co3 rows for every size.
     */
    @Test
    public void colorSizeManagerAddsColoursAndSizesToTheGoods() throws Exception {
        EventBus.getDefault().register(this);
        Bundle extras = new Bundle();
        // The manager takes the colours as a JSON string under "colorData", not as a serialized
        // list.
        extras.putString("colorData", StringUtils.getGson().toJson(colorsOfXp1001()));
        ColorSizeAddManagerActivity screen = open(ColorSizeAddManagerActivity.class, extras);
        click(screen.titlebar.rightImageView);
        assertEquals("请先选择要添加的颜色或尺码", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.tv_addColor));
        GoodsColorStock red = new GoodsColorStock();
        red.setColorId("co3");
        red.setColorName("红色");
        answer(screen, extra("color", new ArrayList<>(Arrays.asList(red))));
        click(screen.findViewById(R.id.tv_addSize));
        GoodsProperties xl = new GoodsProperties();
        xl.setId("si10");
        xl.setValue("XL");
        xl.setPid("si6");
        xl.setOrderNo(10);
        answer(screen, extra("size", new ArrayList<>(Arrays.asList(xl))));
        assertEquals(Arrays.asList("黑色", "白色", "红色"), texts(screen.recyclerView, R.id.tv_color_name));
        ViewGroup blackSizes = screen.recyclerView.getChildAt(0).findViewById(R.id.flex_size_container);
        assertEquals(Arrays.asList("S", "M", "L", "XL"), ProductTesting.texts(blackSizes));

        click(screen.titlebar.rightImageView);
        // The event is awaited rather than the server rows, since the test expects it to be posted
        // after the save.
        Stub.await(() -> !events.isEmpty());
        // Unregistering before the assertions keeps a failing assertion from leaving this object
        // subscribed for later tests.
        EventBus.getDefault().unregister(this);
        assertEquals(Arrays.asList("添加成功"), events);
        List<String> added = new ArrayList<>();
        for (JsonObject row : server.where("goodsStocks", "colorId", "co3")) {
            added.add(StubServer.text(row, "sizeName"));
        }
        // Natural-order sort so the check does not depend on the order the server keeps rows in.
        added.sort(null);
        assertEquals(Arrays.asList("L", "M", "S", "XL"), added);
    }

    /**
     * The cache holds two colours, a new goods XP9001 in co4 with one stock row and XP1001's first
     * colour for s1; a scanned barcode the server already has (6903001) gets a toast and is not
     * set, a new one is set on row 0, and saving writes the rows back to the cache.
     */
    @Test
    public void stockSetChecksBarcodesAndSavesToTheCache() throws Exception {
        GoodsColorStock plain = new GoodsColorStock();
        plain.setColorId("co4");
        plain.setColorName("藏青");
        GoodsSizeStock one = new GoodsSizeStock();
        one.setGoodsCode("XP9001");
        one.setColorId("co4");
        plain.setStocks(new ArrayList<>(Arrays.asList(one)));
        List<GoodsColorStock> rows = new ArrayList<>(Arrays.asList(plain, colorsOfXp1001().get(0)));
        CacheUtils.put(CacheKey.GOODS_STOCKS, StringUtils.getGson().toJson(rows));
        GoodsStockSetActivity screen = open(GoodsStockSetActivity.class, null);
        RecyclerView list = screen.recyclerView;
        assertEquals(Arrays.asList("藏青", "黑色"), texts(list, R.id.tv_color_name));
        ViewGroup sizes = list.getChildAt(1).findViewById(R.id.flex_size_list);
        // Three chips, one per s1 stock row of that colour in the seed.
        assertEquals(3, sizes.getChildCount());

        click(list.getChildAt(0).findViewById(R.id.iv_goods_barCode));
        answer(screen, extra("result", "6903001"));
        Stub.await(() -> "条形码已存在".equals(ShadowToast.getTextOfLatestToast()));
        // An empty first barcode shows the refused code was not applied.
        assertEquals("", screen.adapter.getFirstBarCode(0));
        click(list.getChildAt(0).findViewById(R.id.iv_goods_barCode));
        answer(screen, extra("result", "6909999"));
        Stub.await(() -> "6909999".equals(screen.adapter.getFirstBarCode(0)));

        click(screen.titleBar.rightImageView);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<GoodsColorStock> saved = StringUtils.getGson().fromJson(CacheUtils.getString(CacheKey.GOODS_STOCKS),
                new TypeToken<List<GoodsColorStock>>() {
                }.getType());
        assertEquals("6909999", saved.get(0).getStocks().get(0).getBarCode());
    }

    /**
     * The scan screen gets two XP1001 sizes of co2, and a scan fills the selected field, first
     * index 0: 6903001 is refused as already existing, 6905555 fills field 0, and the same code
     * for field 1 is refused as already used in this list; back returns the list, and the
     * single-code screen stays open on an empty scan and returns a non-empty one under "result".
     */
    @Test
    public void scanScreensFillBarcodes() throws Exception {
        GoodsSizeStock s = new GoodsSizeStock();
        s.setGoodsCode("XP1001");
        s.setColorId("co2");
        s.setSizeId("si7");
        s.setSizeName("S");
        GoodsSizeStock m = new GoodsSizeStock();
        m.setGoodsCode("XP1001");
        m.setColorId("co2");
        m.setSizeId("si8");
        m.setSizeName("M");
        Bundle extras = new Bundle();
        // putSerializable needs a Serializable, which ArrayList is, hence the cast.
        extras.putSerializable("stock", (Serializable) new ArrayList<>(Arrays.asList(s, m)));
        ScanCodeBarActivity screen = open(ScanCodeBarActivity.class, extras);
        screen.onScanQRCodeSuccess("6903001");
        Stub.await(() -> tip(screen).equals("条形码已存在"));
        EditText first = (EditText) screen.editTexts.get(0);
        assertEquals("", first.getText().toString());
        screen.onScanQRCodeSuccess("6905555");
        Stub.await(() -> first.getText().toString().equals("6905555"));
        // Moves the target to field 1 so the next scan goes there.
        screen.selectIndex(1);
        screen.onScanQRCodeSuccess("6905555");
        Stub.await(() -> tip(screen).equals("条形码在当前尺码中已经存在"));
        assertEquals("", ((EditText) screen.editTexts.get(1)).getText().toString());
        screen.onBackPressed();
        List<GoodsSizeStock> result = (List<GoodsSizeStock>) shadowOf(screen).getResultIntent().getSerializableExtra("stock");
        assertEquals("6905555", result.get(0).getBarCode());

        UniformCodeBarCodeActivity single = open(UniformCodeBarCodeActivity.class, null);
        single.onScanQRCodeSuccess("");
        assertFalse(single.isFinishing());
        single.onScanQRCodeSuccess("6907777");
        assertEquals("6907777", shadowOf(single).getResultIntent().getStringExtra("result"));
    }
}
