/*
 * Drives the bill tab's flow screens in Robolectric against the stub server: the list fragment and
 * its filter drawer, plus the detail, remark, statistics and batch-delete activities. setUp starts
 * and syncs the stub server, hosts a fresh FlowFragment and waits for its first rows, and tearDown
 * stops the server. Tests act through views and dialogs and idle the main looper after clicks that
 * open a dialog. They then wait on the adapter or on the stub server's stored records before
 * asserting, so each test checks both what the screen shows and what was written.
 */
package com.suke.ui.bill;

import static com.suke.ui.bill.BillTesting.await;
import static com.suke.ui.bill.BillTesting.byText;
import static com.suke.ui.bill.BillTesting.clickInDialog;
import static com.suke.ui.bill.BillTesting.host;
import static com.suke.ui.bill.BillTesting.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.suke.R;
import com.suke.data.param.QueryFlowListParam;
import com.suke.stub.StubServer;
import com.suke.ui.bill.flow.FLowDetailActivity;
import com.suke.ui.bill.flow.FlowBatchOperationActivity;
import com.suke.ui.bill.flow.FlowStatisticsActivity;
import com.suke.ui.bill.flow.RemarkFlowActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlowScreensTest {

    private StubServer server;
    private FlowFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = BillTesting.start();
        fragment = host(new FlowFragment());
        // Tests read rows at once, so setUp blocks until the opening query has filled the adapter.
        await(() -> fragment.listHelper.getAdapter().getData().size() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsTodaysSalesFlowsWithTotals() {
        // Rows come newest first. The money total adds the two flows: 597.00 for #LS0001 and 89.00
        // for #LS0002 give 686.00.
        assertEquals(Arrays.asList("#LS0002", "#LS0001"), rows(fragment.recyclerView, R.id.tv_flow_id));
        assertEquals("总件数：2", fragment.tvTotalAmount.getText().toString());
        assertEquals("总金额：686.00", fragment.tvTotalMoney.getText().toString());
    }

    @Test
    public void rechargeFilterAddsTheRechargeFlows() {
        fragment.screenView.screenLayout.performClick();
        // Opening the drawer posts work to the main looper, and idling it makes the dialog exist
        // before clickInDialog looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog("充值流水");
        clickInDialog("确定");
        // Adding recharge flows to the filter grows the list from two rows to three.
        await(() -> fragment.listHelper.getAdapter().getData().size() == 3);
        assertTrue(rows(fragment.recyclerView, R.id.tv_flow_id).contains("#LS0005"));
    }

    @Test
    public void viewOpensTheDetailWhichLeadsToTheOrder() throws Exception {
        // Only laid out for its side effect, so that view holders exist. Position 1 is the second
        // row, #LS0001.
        rows(fragment.recyclerView, R.id.tv_flow_id);
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog("查看订单");
        Intent intent = BillTesting.started(fragment.getActivity());
        // The record is changed after the list has loaded, so seeing this remark on the detail
        // shows the screen reads the server's current record.
        server.find("bills", "f1").addProperty("remark", "已对账");
        FLowDetailActivity detail = Robolectric.buildActivity(FLowDetailActivity.class, intent).setup().get();
        await(() -> "已对账".equals(detail.tvRemark.getText().toString()));
        assertEquals("#LS0001", detail.commonTitlebar.titleView.getText().toString());
        assertEquals("销售收银", detail.tvCategory.getText().toString());
        assertEquals("597.00", detail.tvTotalMoney.getText().toString());
        assertEquals("[ 文三路总店 ] 入账，[ 林晓 ] 收银", detail.tvDes.getText().toString());

        detail.stvOrder.performClick();
        Intent order = BillTesting.started(detail);
        // The order link leads to bo1, the sales order behind #LS0001.
        assertEquals("bo1", order.getStringExtra("orderId"));
    }

    @Test
    public void remarkIsSaved() throws Exception {
        // The flow id f2 is passed under the "orderId" extra key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarkFlowActivity.class).putExtra("orderId", "f2");
        RemarkFlowActivity remark = Robolectric.buildActivity(RemarkFlowActivity.class, intent).setup().get();
        remark.etRemark.setText("扫码");
        remark.commonTitlebar.rightTextLayout.performClick();
        // The test takes the activity finishing as the end of the save, then reads the server
        // record.
        await(remark::isFinishing);
        assertEquals("扫码", StubServer.text(server.find("bills", "f2"), "remark"));
    }

    @Test
    public void statisticsSumPerCustomerSupplierAndExpense() {
        QueryFlowListParam query = new QueryFlowListParam().storeIds(Collections.singletonList("s1"));
        // Only store s1's flows are counted, and the query reaches the screen under "flow_query".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowStatisticsActivity.class).putExtra("flow_query", query);
        FlowStatisticsActivity stats = Robolectric.buildActivity(FlowStatisticsActivity.class, intent).setup().get();
        await(() -> stats.layoutContent.getChildCount() == 3);
        // customers: 王芳 597 + 500 recharge, 散客 89
        assertNotNull(byText(stats.layoutContent, "1186"));
        // 王芳's sum is 597 + 500 = 1097.00, and adding 散客's 89 gives 1186.
        assertNotNull(byText(stats.layoutContent, "1097.00"));
        assertNotNull(byText(stats.layoutContent, "800"));
        assertNotNull(byText(stats.layoutContent, "水电费"));
    }

    @Test
    public void batchDeleteRefusesSalesFlowsAndDeletesOthers() {
        FlowBatchOperationActivity batch = Robolectric.buildActivity(FlowBatchOperationActivity.class).setup().get();
        // The batch screen opens on the two sales flows, so position 0 is one the screen must
        // refuse.
        await(() -> batch.listHelper.getAdapter().getData().size() == 2);
        rows(batch.recyclerView, R.id.tv_flow_id);
        batch.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The refusal toast is checked without waiting, because it follows the click directly.
        assertEquals("销售和充值流水不能删除", ShadowToast.getTextOfLatestToast());

        batch.screenSearchView.screenLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog("进货流水");
        clickInDialog("确定");
        await(() -> batch.listHelper.getAdapter().getData().size() == 3);
        // The purchase flow's position is looked up by its number rather than assumed.
        int purchase = rows(batch.recyclerView, R.id.tv_flow_id).indexOf("#LS0003");
        batch.recyclerView.findViewHolderForAdapterPosition(purchase).itemView.performClick();
        batch.titlebar.rightTextLayout.performClick();
        clickInDialog("确定");
        // Deletion leaves the record on the stub server with a "deleted" property. The list then
        // drops back to two rows, and sales flow f1 stays unmarked.
        await(() -> server.find("bills", "f3").has("deleted"));
        await(() -> batch.listHelper.getAdapter().getData().size() == 2);
        assertFalse(rows(batch.recyclerView, R.id.tv_flow_id).contains("#LS0003"));
        assertTrue(!server.find("bills", "f1").has("deleted"));
    }
}
