/*
 * Drives the product property screens under Robolectric against a stub server: colour picking with
 * search, the brand and colour chooser, choosing a size group and its sizes, and the size editor.
 * Each test opens a screen, then clicks views or types into the newest AlertDialog through input.
 * Answers arrive on the main looper, so tests wait for them with Stub.await. Each test then checks
 * the result intent the screen set, or reads back the rows the server stored through values. The
 * server comes from ProductTesting.start before every test and is stopped after it.
 */
package com.suke.product;

import static com.suke.product.ProductTesting.answer;
import static com.suke.product.ProductTesting.click;
import static com.suke.product.ProductTesting.extra;
import static com.suke.product.ProductTesting.open;
import static com.suke.product.ProductTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.ui.create.ChooseColorActivity;
import com.suke.product.ui.properties.ChooseSizeActivity;
import com.suke.product.ui.properties.PropertiesChooseActivity;
import com.suke.product.ui.properties.SizeAddActivity;
import com.suke.product.ui.properties.SizeGroupAddActivity;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.store.product.ui.properties.PropertiesType;

@RunWith(RobolectricTestRunner.class)
public class PropertiesScreensTest {

    /**
     * The current test's server; its "properties" table (rows with typeId, pid and value) is what
     * values reads to check what the screens saved.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ProductTesting.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types into the last input dialog and confirms it. */
    private static void input(String text) {
        // Only the most recent AlertDialog is used, so input must come right after the click that
        // opened it; the cast expects the dialog's view to be the EditText itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Collects the value of every "properties" row of the given typeId, keeping only rows whose
     * pid matches when pid is non-null, while null keeps all; for example values("SIZE", "0")
     * gives the top-level size group names in the server's row order.
     */
    private List<String> values(String type, String pid) {
        List<String> values = new ArrayList<>();
        for (JsonObject row : server.where("properties", "typeId", type)) {
            // Calling equals on pid rather than on the row text means a row whose pid text comes
            // back null is skipped instead of throwing.
            if (pid == null || pid.equals(StubServer.text(row, "pid"))) {
                values.add(StubServer.text(row, "value"));
            }
        }
        return values;
    }

    /**
     * Opens the colour chooser with co1 pre-checked, filters by "白" to one row, clears the filter
     * to see all five, checks the "白" match and adds "酒红" through the title-bar dialog; the result
     * must be exactly 黑色 then 白色, so the newly added colour is not checked by being added.
     */
    @Test
    public void chooseColorSearchesAddsAndReturnsTheChecked() throws Exception {
        Bundle extras = new Bundle();
        extras.putStringArrayList("colorIds", new ArrayList<>(Arrays.asList("co1")));
        ChooseColorActivity screen = open(ChooseColorActivity.class, extras);
        screen.searchView.setSearchText("白");
        assertEquals(Arrays.asList("白色"), texts(screen.recyclerView, R.id.tv_properties_name));
        screen.searchView.setSearchText("");
        assertEquals(5, texts(screen.recyclerView, R.id.tv_properties_name).size());
        screen.searchView.setSearchText("白");
        // The result is unused; as elsewhere before a row is clicked after the list changes, texts
        // is called before getChildAt(0) is read.
        texts(screen.recyclerView, R.id.tv_properties_name);
        screen.recyclerView.getChildAt(0).performClick();

        click(screen.titleBar.rightImageView);
        input("酒红");
        // The new colour shows up only once the server answers, so the list is polled rather than
        // asserted at once; values then confirms it was stored under typeId COLOR.
        Stub.await(() -> texts(screen.recyclerView, R.id.tv_properties_name).contains("酒红"));
        assertTrue(values("COLOR", null).contains("酒红"));

        click(screen.findViewById(R.id.btn_next));
        List<GoodsColorStock> colors = (List<GoodsColorStock>) shadowOf(screen).getResultIntent().getSerializableExtra("color");
        assertEquals(Arrays.asList("黑色", "白色"), Stream.of(colors).map(GoodsColorStock::getColorName).toList());
    }

    /**
     * A check made while the list is filtered must survive clearing the filter: with nothing
     * pre-checked, the single "白" match checked under the search is still the whole result
     * afterwards.
     */
    @Test
    public void chooseColorKeepsACheckMadeUnderASearchOnceItIsCleared() throws Exception {
        ChooseColorActivity screen = open(ChooseColorActivity.class, null);
        screen.searchView.setSearchText("白");
        texts(screen.recyclerView, R.id.tv_properties_name);
        screen.recyclerView.getChildAt(0).performClick();
        screen.searchView.setSearchText("");
        click(screen.findViewById(R.id.btn_next));
        List<GoodsColorStock> colors = (List<GoodsColorStock>) shadowOf(screen).getResultIntent().getSerializableExtra("color");
        assertEquals(Arrays.asList("白色"), Stream.of(colors).map(GoodsColorStock::getColorName).toList());
    }

    /**
     * The same chooser in two modes: for BRAND a row click returns that one value at once,
     * including a brand just added; for COLOR, next with nothing checked only shows a toast, and
     * with one colour checked next asks for sizes, answered here with a group holding only M (id
     * si8), so the result has one colour with one stock row.
     */
    @Test
    public void propertiesChooseReturnsAValueOrColoursTimesSizes() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("properties", PropertiesType.BRAND);
        PropertiesChooseActivity brands = open(PropertiesChooseActivity.class, extras);
        assertEquals(Arrays.asList("素然", "星铺自营"), texts(brands.recyclerView, R.id.tv_properties_name));
        click(brands.titlebar.rightImageView);
        input("森马");
        Stub.await(() -> texts(brands.recyclerView, R.id.tv_properties_name).contains("森马"));
        assertTrue(values("BRAND", null).contains("森马"));
        // The row is found by name because the new brand's position depends on the order the
        // server returns.
        brands.recyclerView.getChildAt(texts(brands.recyclerView, R.id.tv_properties_name).indexOf("森马")).performClick();
        assertEquals("森马", ((GoodsProperties) shadowOf(brands).getResultIntent().getSerializableExtra("value")).getValue());

        // The same Bundle is reused; putSerializable replaces the "properties" entry, so this
        // second screen opens in colour mode.
        extras.putSerializable("properties", PropertiesType.COLOR);
        PropertiesChooseActivity colors = open(PropertiesChooseActivity.class, extras);
        click(colors.btnNext);
        assertEquals("请选择至少一种颜色", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        colors.recyclerView.getChildAt(0).performClick();
        click(colors.btnNext);
        ProSizeProperties group = new ProSizeProperties();
        GoodsProperties m = new GoodsProperties();
        m.setId("si8");
        m.setValue("M");
        group.setChild(Arrays.asList(m));
        // Delivers the size screen's reply to the colour screen: a null "color" extra plus the
        // chosen group under "size".
        answer(colors, extra("color", null).putExtra("size", group));
        List<GoodsColorStock> result = (List<GoodsColorStock>) shadowOf(colors).getResultIntent().getSerializableExtra("color");
        GoodsSizeStock stock = result.get(0).getStocks().get(0);
        assertEquals("M", stock.getSizeName());
        // Store id s1 is not in the reply built above; the test expects the screen to set it on
        // each stock row itself.
        assertEquals("s1", stock.getStoreId());
    }

    /**
     * Next with nothing checked leaves the screen open; after a check in the second group, checks
     * on sizes 0 and 2 of the first group must give a result of only the first group (服装尺码) with S
     * and L.
     */
    @Test
    public void chooseSizeKeepsChecksInOneGroup() {
        ChooseSizeActivity screen = open(ChooseSizeActivity.class, null);
        click(screen.findViewById(R.id.btn_next));
        assertFalse(screen.isFinishing());
        texts(screen.recyclerView, R.id.tv_p_name);
        // Row 0 and row 1 are the two groups' flex layouts of size chips, in the order the server
        // lists the groups.
        android.view.ViewGroup clothes = screen.recyclerView.getChildAt(0).findViewById(R.id.flex_size);
        android.view.ViewGroup shoes = screen.recyclerView.getChildAt(1).findViewById(R.id.flex_size);
        shoes.getChildAt(0).performClick();
        clothes.getChildAt(0).performClick();
        clothes.getChildAt(2).performClick();
        click(screen.findViewById(R.id.btn_next));
        ProSizeProperties size = (ProSizeProperties) shadowOf(screen).getResultIntent().getSerializableExtra("size");
        assertEquals("服装尺码", size.getProperties().getValue());
        assertEquals(Arrays.asList("S", "L"), Stream.of(size.getChild()).map(GoodsProperties::getValue).toList());
    }

    /**
     * The chooser's title-bar icon starts the size-group list for result; it loads two groups, a
     * third added by dialog is stored with pid "0", and its size editor gets size 110; back on the
     * group list returns RESULT_OK, and handing that to the chooser lets the new group's first
     * chip be picked.
     */
    @Test
    public void sizeGroupsListAndAddAndTheSizeChooserOffersTheNewGroup() throws Exception {
        ChooseSizeActivity choose = open(ChooseSizeActivity.class, null);
        click(choose.titlebar.rightImageView);
        // An activity started for result is only recorded by Robolectric, so the test builds it
        // from the recorded intent.
        SizeGroupAddActivity screen = Robolectric.buildActivity(SizeGroupAddActivity.class,
                shadowOf(choose).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_size_group);
        Stub.await(() -> texts(list, R.id.tv_size_group_value).size() == 2);
        assertEquals(Arrays.asList("服装尺码", "鞋码"), texts(list, R.id.tv_size_group_value));
        click(screen.findViewById(R.id.iv_right_view));
        input("童装尺码");
        Stub.await(() -> texts(list, R.id.tv_size_group_value).size() == 3);
        assertEquals(Arrays.asList("服装尺码", "鞋码", "童装尺码"), values("SIZE", "0"));

        // its sizes, then back to the size chooser, where the new group and size can be picked
        click(list.getChildAt(2));
        SizeAddActivity sizes = Robolectric.buildActivity(SizeAddActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        click(sizes.findViewById(R.id.iv_right_view));
        input("110");
        Stub.await(() -> texts(sizes.findViewById(R.id.rcv_size), R.id.tv_size_name).size() == 1);
        // Back is pressed on the group list, not on the size editor, which stays open.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not pass results between these activities, so the group list's result
        // intent is given to the chooser by calling onActivityResult directly with request code
        // 100.
        choose.onActivityResult(100, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        texts(choose.recyclerView, R.id.tv_p_name);
        ((android.view.ViewGroup) choose.recyclerView.getChildAt(2).findViewById(R.id.flex_size)).getChildAt(0).performClick();
        click(choose.findViewById(R.id.btn_next));
        ProSizeProperties size = (ProSizeProperties) shadowOf(choose).getResultIntent().getSerializableExtra("size");
        // Group name and size list are joined into one string so a failure shows both at once.
        assertEquals("童装尺码 [110]", size.getProperties().getValue() + " "
                + Stream.of(size.getChild()).map(GoodsProperties::getValue).toList());
    }

    /**
     * Opens the editor for group si6 with its four sizes, adds XXL (five), renames row 0 to 小码 by
     * tapping it, deletes row 3 after confirming (four), and expects the server to hold 小码, M, L,
     * XXL under pid si6; then drags XXL to the top and saves.
     */
    @Test
    public void sizeEditorAddsRenamesDeletesAndReorders() throws Exception {
        Bundle extras = new Bundle();
        GoodsProperties group = new GoodsProperties();
        group.setId("si6");
        extras.putSerializable("group", group);
        SizeAddActivity screen = open(SizeAddActivity.class, extras);
        RecyclerView list = screen.findViewById(R.id.rcv_size);
        Stub.await(() -> texts(list, R.id.tv_size_name).size() == 4);
        click(screen.findViewById(R.id.iv_right_view));
        input("XXL");
        Stub.await(() -> texts(list, R.id.tv_size_name).size() == 5);
        click(list.getChildAt(0).findViewById(R.id.layout_size_item));
        input("小码");
        // The isEmpty check keeps get(0) from throwing while the list is reloading.
        Stub.await(() -> !texts(list, R.id.tv_size_name).isEmpty()
                && texts(list, R.id.tv_size_name).get(0).equals("小码"));
        click(list.getChildAt(3).findViewById(R.id.btn_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Stub.await(() -> texts(list, R.id.tv_size_name).size() == 4);
        assertEquals(Arrays.asList("小码", "M", "L", "XXL"), values("SIZE", "si6"));

        // drag XXL to the top
        com.suke.product.adapter.SizeEditAdapter adapter = (com.suke.product.adapter.SizeEditAdapter) list.getAdapter();
        // The adapter's drag callbacks are called directly: moving holder 3 onto holder 0 and
        // ending the drag at 0 puts XXL first.
        adapter.onItemDragMoving(list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(0));
        adapter.onItemDragEnd(list.findViewHolderForAdapterPosition(0));
        click(screen.findViewById(R.id.btn_next));
        // Saving the order goes through the server, so the test waits for the screen to set
        // RESULT_OK.
        Stub.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        List<JsonObject> sizes = server.where("properties", "pid", "si6");
        // Rows are sorted by orderNo so the check reads the saved order and not the server's row
        // order.
        sizes.sort((a, b) -> a.get("orderNo").getAsInt() - b.get("orderNo").getAsInt());
        assertEquals("XXL", StubServer.text(sizes.get(0), "value"));
    }
}
