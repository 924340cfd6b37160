/*
 * Covers the supplier list, the supplier search and the create form with Robolectric against the
 * stub server, whose request log lets tests count and inspect calls. The list loads pages of
 * twenty, filters by typed text after a delay and returns the tapped supplier as its result. The
 * search shows arrears only when the cached role allows prices, and its empty view leads to the
 * create form, whose new supplier the search can then find. Session errors are provoked by signing
 * in with a token the stub server does not know.
 */
package com.suke.ui.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.suke.R;
import com.suke.entry.RoleEntry;
import com.suke.entry.SupplierEntry;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class SupplierScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // ARouter is initialised here because the list test opens the list through its route.
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Rows as the screen shows them: the text of tv_name in each laid-out row. */
    private static List<String> names(RecyclerView list) {
        // Measuring and laying out at 480 by 20000 pixels leaves room for every row, so all rows
        // become children and can be read; children without tv_name, such as an empty view, are
        // skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Appends count suppliers to the stub table, with ids from extra1, names from 供货商1, and phones
     * made of 1580000 plus the number padded to four digits, for example 15800000007 for 7.
     */
    private void addSuppliers(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", "extra" + i);
            row.addProperty("companyId", "c1");
            row.addProperty("name", "供货商" + i);
            row.addProperty("telephone", "1580000" + String.format("%04d", i));
            server.table("suppliers").add(row);
        }
    }

    @Test
    public void listPagesFiltersByPhoneRefreshesAndReturnsTheTappedSupplier() throws Exception {
        addSuppliers(18);
        // the goods form opens the list through its route, for request 106
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/app/supplier/list").navigation(form, 106);
        // navigation only records the start, so the intent is read back and the list activity is
        // built from it.
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SupplierListActivity.class.getName(), opened.getComponent().getClassName());

        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class, opened).setup().get();
        // The 18 added rows plus the seeded ones fill more than a page, so the first page holds
        // 20, led by 供货商18.
        Stub.await(() -> list.adapter.getData().size() == 20);
        assertEquals("供货商18", names(list.recyclerView).get(0));

        list.refreshLayout.autoLoadMore();
        // Load more brings the remaining 2 rows, for 22 in all, and the last of them is a seeded
        // supplier.
        Stub.await(() -> list.adapter.getData().size() == 22);
        assertEquals("广州白马服装批发", names(list.recyclerView).get(21));

        list.searchView.setSearchText("1390000");
        // The search applies after a delay, so the main looper is moved 400 ms forward before
        // waiting; the phone fragment matches two seeded suppliers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Stub.await(() -> list.adapter.getData().size() == 2);
        assertEquals("[杭州四季青面料行, 广州白马服装批发]", names(list.recyclerView).toString());

        list.refreshLayout.autoRefresh();
        // The requests so far are the first page, the second page, the search and this refresh,
        // which is fourth; it keeps the filter and starts again at page 1.
        Stub.await(() -> server.requests.size() == 4);
        assertEquals("1390000", server.requests.get(3).query.get("content"));
        assertEquals("1", server.requests.get(3).query.get("pageNum"));

        // Tapping the second row finishes the list with RESULT_OK and the supplier in the data
        // extra.
        list.recyclerView.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        SupplierEntry picked = (SupplierEntry) shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("sp1", picked.getId());
    }

    @Test
    public void loadMorePastTheLastPageStopsAskingUntilARefreshAndErrorsReachTheScreen() throws Exception {
        addSuppliers(18);
        // the order detail screen opens the list with a plain intent, for request 11
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class, new Intent()).setup().get();
        Stub.await(() -> list.adapter.getData().size() == 20);
        list.refreshLayout.autoLoadMore();
        Stub.await(() -> list.adapter.getData().size() == 22);
        // A third load finds nothing past 22 and marks no more data. Later load-more calls are
        // refused without a request, so only 3 reach the server.
        list.refreshLayout.autoLoadMore();
        Stub.await(() -> list.refreshLayout.noMoreData);
        assertFalse(list.refreshLayout.autoLoadMore());
        assertEquals(22, list.adapter.getData().size());
        assertEquals(3, server.requests.size());

        // An unknown token makes the refresh fail with the expired-login toast. After signing back
        // in, load more is allowed again, so the refresh cleared the no-more-data state even
        // though it failed.
        Stub.signIn("tok-unknown");
        list.refreshLayout.autoRefresh();
        Stub.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        Stub.signIn(Stub.TOKEN);
        assertTrue(list.refreshLayout.autoLoadMore());
    }

    /** The quantity-in cart opens the search with a plain intent, for request 100; "白马" is typed. */
    private SearchSupplierActivity searchWhite(boolean quantityInPrice) throws Exception {
        RoleEntry role = new RoleEntry();
        role.quantityIn = true;
        role.quantityInPrice = quantityInPrice;
        // The role is cached before the activity is built so that the screen reads it on create;
        // quantityInPrice decides whether arrears show.
        CacheUtils.put(CacheKey.ROLE, role);
        SearchSupplierActivity search = Robolectric.buildActivity(SearchSupplierActivity.class, new Intent()).setup().get();
        search.searchView.setSearchText("白马");
        Stub.await(() -> search.adapter.getData().size() == 1);
        return search;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchByNameOrPhoneShowsDetailsAndArrearsAndReturnsTheTappedSupplier() throws Exception {
        SearchSupplierActivity search = searchWhite(true);
        // Searching by a phone fragment finds the two seeded suppliers, while the first request
        // carried the earlier name text.
        search.searchView.setSearchText("1390000");
        Stub.await(() -> search.adapter.getData().size() == 2);
        assertEquals("[杭州四季青面料行, 广州白马服装批发]", names(search.recyclerView).toString());
        assertEquals("白马", server.requests.get(0).query.get("content"));

        // The first row shows 35.5 tagged 倒欠 in 0xFF3478F7 and hides its remark. The second shows
        // 1500 tagged 欠款 in 0xFFCC0000, with its phone, address and remark filled in.
        View owedToShop = search.recyclerView.getChildAt(0);
        assertEquals("35.5", text(owedToShop, R.id.tv_arrears_amount));
        assertEquals("倒欠", text(owedToShop, R.id.tv_arrears_tag));
        assertEquals(0xFF3478F7, ((TextView) owedToShop.findViewById(R.id.tv_arrears_amount)).getCurrentTextColor());
        assertEquals(View.GONE, owedToShop.findViewById(R.id.tv_remark).getVisibility());
        View owed = search.recyclerView.getChildAt(1);
        assertEquals("13900001111 广州市越秀区解放南路16号 月结", text(owed, R.id.tv_telephone) + " "
                + text(owed, R.id.tv_address) + " " + text(owed, R.id.tv_remark));
        assertEquals("1500 欠款", text(owed, R.id.tv_arrears_amount) + " " + text(owed, R.id.tv_arrears_tag));
        assertEquals(0xFFCC0000, ((TextView) owed.findViewById(R.id.tv_arrears_amount)).getCurrentTextColor());

        // Tapping returns the supplier under the supplier extra, not under data as the list does.
        owed.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("sp1", ((SupplierEntry) shadowOf(search).getResultIntent().getSerializableExtra("supplier")).getId());
    }

    @Test
    public void arrearsHiddenWithoutTheRightBlankTextAsksNothingAndErrorsReachTheScreen() throws Exception {
        SearchSupplierActivity search = searchWhite(false);
        // names is called only to lay the rows out before the arrears block is checked.
        names(search.recyclerView);
        assertEquals(View.GONE, search.recyclerView.getChildAt(0).findViewById(R.id.ll_arrears).getVisibility());

        // Clearing the text empties the list without a request, so the count stays at the first
        // search's one.
        search.searchView.setSearchText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.adapter.getData().size());
        assertEquals(1, server.requests.size());

        // With an unknown token, the failure text of the search lands in the progress dialog.
        Stub.signIn("tok-unknown");
        search.searchView.setSearchText("白");
        Stub.await(() -> search.progressDialog != null);
        assertEquals("登录已失效，请重新登录", search.progressDialog.textView.getText().toString());
    }

    private CreateSupplierActivity openCreateFromEmptySearch(SearchSupplierActivity search, String name) throws Exception {
        // A name with no match leaves the empty view as the only child. Its create button starts
        // the form for request 100, and the form is built from that intent.
        search.searchView.setSearchText(name);
        Stub.await(() -> !server.requests.isEmpty());
        View empty = search.adapter.getEmptyView();
        assertEquals(empty, search.recyclerView.getChildAt(0));
        assertEquals("找不到这个供货商，是否新建？", text(empty, R.id.empty_tv));
        empty.findViewById(R.id.create_btn).performClick();
        ShadowActivity.IntentForResult next = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        return Robolectric.buildActivity(CreateSupplierActivity.class, next.intent).setup().get();
    }

    @Test
    public void createFromTheEmptySearchChecksTheNameSavesAndTheSearchFindsIt() throws Exception {
        SearchSupplierActivity search = Robolectric.buildActivity(SearchSupplierActivity.class, new Intent()).setup().get();
        CreateSupplierActivity form = openCreateFromEmptySearch(search, "柯桥");
        View save = form.findViewById(R.id.btn_save);
        // An empty name is caught by the form itself: the message shows and the request count
        // stays at the one search.
        save.performClick();
        assertEquals("供货商名称不能为空", form.progressDialog.textView.getText().toString());
        assertEquals(1, server.requests.size());

        shadowOf(Looper.getMainLooper()).idle();
        form.etName.editText.setText("绍兴柯桥纺织");
        form.etTel.editText.setText("13600004444");
        form.etAddress.setText("绍兴市柯桥区");
        form.etRemark.setText("春季面料");
        save.performClick();
        // Success shows 创建完成, and the form stays open until 1800 ms of looper time pass, then
        // finishes with RESULT_OK.
        Stub.await(() -> "创建完成".equals(form.progressDialog.textView.getText().toString()));
        assertFalse(form.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonArray rows = server.table("suppliers");
        // The newest row holds the entered fields, with beginCost stored as 0.00 when none was
        // entered.
        JsonObject stored = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("绍兴柯桥纺织 13600004444 0.00 绍兴市柯桥区 春季面料", stored.get("name").getAsString() + " "
                + stored.get("telephone").getAsString() + " " + stored.get("beginCost").getAsString() + " "
                + stored.get("address").getAsString() + " " + stored.get("remark").getAsString());

        // Handing the form's result to the search clears its text, and a new search finds the
        // created supplier.
        shadowOf(search).receiveResult(new Intent(search, CreateSupplierActivity.class), Activity.RESULT_OK, null);
        assertEquals("", search.searchView.getSearchText());
        search.searchView.setSearchText("柯桥");
        Stub.await(() -> search.adapter.getData().size() == 1);
        assertEquals("[绍兴柯桥纺织]", names(search.recyclerView).toString());
    }

    @Test
    public void aBlankNameIsRefusedByTheServerAndTheFormStays() throws Exception {
        SearchSupplierActivity search = Robolectric.buildActivity(SearchSupplierActivity.class, new Intent()).setup().get();
        CreateSupplierActivity form = openCreateFromEmptySearch(search, "柯桥");
        int before = server.table("suppliers").size();
        // A name made of spaces passes the form's own check, so a second request goes out, and the
        // server's refusal shows the same message.
        form.etName.editText.setText("   ");
        form.findViewById(R.id.btn_save).performClick();
        Stub.await(() -> server.requests.size() == 2);
        Stub.await(() -> "供货商名称不能为空".equals(form.progressDialog.textView.getText().toString()));
        assertEquals("供货商名称不能为空", form.progressDialog.textView.getText().toString());
        // After 1800 ms the form is still open, and no row has been added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertFalse(form.isFinishing());
        assertEquals(before, server.table("suppliers").size());
    }
}
