/*
 * Drives the bill tab's order screens in Robolectric against the stub server: the order list
 * fragment with its search box, filter drawer and per-row menu, plus the detail, remark,
 * statistics and batch-delete activities. setUp starts and syncs the stub server, hosts a fresh
 * OrderFragment and waits for its first rows, and tearDown stops the server. The private helpers
 * wrap recurring steps: menu taps a row by order number and picks an entry, tip reads the progress
 * dialog's message, and showTypes re-queries the list for other order types. Tests check the views
 * together with the server records, cart contents or printer jobs that each action leaves behind.
 */
package com.suke.ui.bill;

import static com.suke.ui.bill.BillTesting.await;
import static com.suke.ui.bill.BillTesting.byText;
import static com.suke.ui.bill.BillTesting.clickInDialog;
import static com.suke.ui.bill.BillTesting.dialogView;
import static com.suke.ui.bill.BillTesting.host;
import static com.suke.ui.bill.BillTesting.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.suke.entry.order.OrderEntity;
import com.suke.R;
import com.suke.entry.GoodsCartEntry;
import com.suke.ui.bill.order.OrderBatchOperationActivity;
import com.suke.ui.bill.order.OrderDetailActivity;
import com.suke.ui.bill.order.RemarkOrderActivity;
import com.suke.ui.bill.order.SalesOrderStatisticsActivity;
import com.suke.ui.sales.SaleOrderFragment;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.cart.CartManager;
import core.app.cart.VipType;
import device.printer.BluetoothPrinter;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    private StubServer server;
    private OrderFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = BillTesting.start();
        fragment = host(new OrderFragment());
        // Every test starts with the opening query answered, so the first rows are in the adapter.
        await(() -> fragment.listHelper.getAdapter().getData().size() > 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void listShowsTodaysSalesOfTheStoreWithTotals() throws Exception {
        assertEquals(Arrays.asList("#XS0002", "#XS0001"), rows(fragment.recyclerView, R.id.tv_order_id));
        // Pieces add 3 from #XS0001 and 1 from #XS0002 to give 4. Money adds 597.00 and 89.00 to
        // give 686.00.
        assertEquals("总件数：4", fragment.tvTotalAmount.getText().toString());
        assertEquals("总金额：686.00", fragment.tvTotalMoney.getText().toString());
        assertEquals("总单数：2", fragment.tvTotalOrderNumber.getText().toString());
        assertEquals(Arrays.asList("89.00", "597.00"), rows(fragment.recyclerView, R.id.tv_order_change_price));
    }

    @Test
    public void searchAndFilterDrawerChangeTheQuery() throws Exception {
        fragment.screenView.searchEditText.setText("0001");
        // Typing in the search box re-queries by keyword, and "0001" leaves only #XS0001.
        await(() -> fragment.listHelper.getAdapter().getData().size() == 1);
        assertEquals(Arrays.asList("#XS0001"), rows(fragment.recyclerView, R.id.tv_order_id));

        fragment.screenView.screenLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog("进货单");
        clickInDialog("调拨单");
        clickInDialog("确定");
        // the drawer's query replaces the list's: no keyword, sales, purchases and transfers of today
        await(() -> fragment.listHelper.getAdapter().getData().size() == 4);
        assertEquals("总单数：4", fragment.tvTotalOrderNumber.getText().toString());
        // Sales rows come first, then the transfer #DH0001, then the purchase #JH0001.
        assertEquals(Arrays.asList("#XS0002", "#XS0001", "#DH0001", "#JH0001"), rows(fragment.recyclerView, R.id.tv_order_id));
    }

    @Test
    public void viewOpensTheOrderDetail() throws Exception {
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog("查看订单");
        Intent intent = BillTesting.started(fragment.getActivity());
        assertEquals("com.suke.ui.bill.order.OrderDetailActivity", intent.getComponent().getClassName());
        assertEquals("bo1", intent.getStringExtra("orderId"));
    }

    /** Taps the row showing this order number and picks the menu entry. */
    private void menu(String bizId, String entry) {
        // rows lays the list out so the view holder exists. If bizId is not shown, indexOf gives
        // -1, no holder is found, and the click fails.
        java.util.List<String> ids = rows(fragment.recyclerView, R.id.tv_order_id);
        fragment.recyclerView.findViewHolderForAdapterPosition(ids.indexOf(bizId)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog(entry);
    }

    private String tip() {
        // Print results and printer errors both show up as the progress dialog's text.
        return fragment.progressDialog.textView.getText().toString();
    }

    private void showTypes(Integer... types) throws Exception {
        Stub.settleCalls(); // a late answer of the opening query would replace the filtered rows
        // Callers pass 1 (sales) plus another type. The types go into the fragment's own query
        // before refreshOrders sends it, and the await below can only be satisfied once a row of
        // that other type arrives.
        fragment.queryParam.types(Arrays.asList(types));
        fragment.refreshOrders();
        // the filtered answer has arrived once a row of a type other than the sales shows
        await(() -> ((java.util.List<OrderEntity>) fragment.listHelper.getAdapter().getData()).stream()
                .anyMatch(o -> o.getType() != 1 && Arrays.asList(types).contains(o.getType())));
    }

    @Test
    public void printOrderSendsTheReceiptAndLabelsToThePrinter() throws Exception {
        // 607.00 before a 10.00 reduction: 597.00 due and paid
        server.find("orders", "bo1").addProperty("wholePrice", "607.00");
        // #XS0001 is order bo1.
        menu("#XS0001", "打印订单");
        clickInDialog("打印");
        await(() -> !BluetoothPrinter.getInstance().jobs.isEmpty());
        // Printer jobs are plain text strings, and the receipt is the first one queued.
        String receipt = BluetoothPrinter.getInstance().jobs.get(0);
        assertTrue(receipt, receipt.contains("#XS0001") && receipt.contains("A1001 黑色/M x2") && receipt.contains("现金：597.00"));
        assertTrue(receipt, receipt.contains("合计：597.00"));
        assertEquals("打印订单成功", tip());

        // Adding purchases brings #JH0001 into the list so its menu can be reached.
        showTypes(1, 2);
        menu("#JH0001", "打印标签");
        clickInDialog("打印");
        await(() -> BluetoothPrinter.getInstance().jobs.size() == 2);
        // The label job is a second job of exactly ten lines.
        assertEquals(10, BluetoothPrinter.getInstance().jobs.get(1).split("\\n").length);
        assertEquals("打印标签成功", tip());
    }

    @Test
    public void printWithoutPrinterWarns() throws Exception {
        // With the printer marked disconnected, the tip reports it and no job is queued.
        BluetoothPrinter.getInstance().connected = false;
        menu("#XS0002", "打印订单");
        clickInDialog("打印");
        await(() -> tip().contains("打印机未连接"));
        assertTrue(BluetoothPrinter.getInstance().jobs.isEmpty());
    }

    @Test
    public void modifyCreateTimeMovesTheOrder() throws Exception {
        menu("#XS0002", "修改创建时间");
        // The menu entry opens a date picker fragment tagged "year_month_day".
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("year_month_day"));
        // the picker reports the picked day
        fragment.a(fragment.timePicker, new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-05-01").getTime());
        clickInDialog("确定");
        await(() -> StubServer.text(server.find("orders", "bo2"), "createTime").startsWith("2024-05-01"));
        await(() -> rows(fragment.recyclerView, R.id.tv_order_time).contains("2024-05-01 00:00:00"));
        // Only the date moves. The server keeps the order's time of day, 11:30:00, while the row
        // shows the picked day at midnight.
        assertEquals("2024-05-01 11:30:00", StubServer.text(server.find("orders", "bo2"), "createTime"));
    }

    @Test
    public void copyAndEditFillTheCart() throws Exception {
        menu("#XS0001", "复制订单");
        await(() -> !CartManager.getInstance().getGoodsList().isEmpty());
        GoodsCartEntry entry = CartManager.getInstance().getGoodsList().get(0);
        assertEquals("A1001", entry.getCode());
        assertEquals(3, (int) entry.getGoodsColorStock().getCartNumber());
        // A copied entry carries no order, which is what tells it apart from an edit below.
        assertEquals(null, entry.getOrder());
        SaleOrderFragment cart = host(SaleOrderFragment.newInstance(VipType.NORMAL_VIP));
        // The cart screen loads member, temporary list and integral rule before its total is
        // meaningful. Here that total is the copied goods' 597.00.
        await(() -> cart.member != null && cart.temporaryList != null && cart.integralRule != null);
        assertEquals("597.00", cart.tvTotalPrice.getText().toString());

        // The cart is emptied so that only the edit's rows can satisfy the wait.
        CartManager.getInstance().clear();
        menu("#XS0001", "修改订单");
        // an earlier write may refill the cart first; wait for the rows the edit puts in
        await(() -> !CartManager.getInstance().getGoodsList().isEmpty()
                && CartManager.getInstance().getGoodsList().get(0).getOrder() != null);
        assertEquals("bo1", CartManager.getInstance().getGoodsList().get(0).getOrder().getId());
        // Starting the edit stamps bo1's markedBy with "d1".
        assertEquals("d1", StubServer.text(server.find("orders", "bo1"), "markedBy"));
    }

    @Test
    public void editOfAnOrderOpenElsewhereShowsTheServerMessageInADialog() throws Exception {
        // With markedBy already holding another value, the edit is refused: the server's message
        // appears in a dialog and the cart stays empty.
        server.find("orders", "bo1").addProperty("markedBy", "d2");
        menu("#XS0001", "修改订单");
        await(() -> byText(dialogView(), "该订单正在其他设备上修改") != null);
        assertTrue(CartManager.getInstance().getGoodsList().isEmpty());
    }

    @Test
    public void receivingStoreConfirmsATransfer() throws Exception {
        showTypes(1, 3);
        menu("#DH0001", "确认收货");
        clickInDialog("确定");
        // Confirming sets the transfer's status to 3 and brings stock st1's existing number to 7.
        await(() -> server.find("orders", "bo4").get("status").getAsInt() == 3);
        assertEquals(7, server.find("goodsStocks", "st1").get("existingNumber").getAsInt());
        await(() -> rows(fragment.recyclerView, R.id.tv_order_state).contains("已完成"));
        // a received transfer is shown, not received again
        rows(fragment.recyclerView, R.id.tv_order_id);
        java.util.List<String> ids = rows(fragment.recyclerView, R.id.tv_order_id);
        // Tapping the completed transfer now shows a completion message instead of the action
        // menu.
        fragment.recyclerView.findViewHolderForAdapterPosition(ids.indexOf("#DH0001")).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(byText(dialogView(), "调货单#DH0001已完成收货"));
    }

    @Test
    public void remarkIsSaved() throws Exception {
        menu("#XS0002", "修改备注");
        Intent intent = BillTesting.started(fragment.getActivity());
        // Robolectric only records started activities, so the recorded intent is used to build the
        // remark screen by hand.
        RemarkOrderActivity remark = Robolectric.buildActivity(RemarkOrderActivity.class, intent).setup().get();
        remark.etRemark.setText("送货上门");
        remark.commonTitlebar.rightTextLayout.performClick();
        await(remark::isFinishing);
        assertEquals("送货上门", StubServer.text(server.find("orders", "bo2"), "remark"));
    }

    @Test
    public void detailShowsTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "bo1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Views are read only after the detail has been fetched.
        await(() -> detail.orderDetail != null);
        assertEquals("#XS0001", detail.commonTitlebar.titleView.getText().toString());
        assertEquals("3", detail.tvNumber.getText().toString());
        assertEquals("597.00", detail.tvTotalMoney.getText().toString());
        assertNotNull(byText(detail.infoLayout, "现金: 597.00"));
        // bo1 holds 3 pieces in two goods rows and was paid 597.00 in cash.
        assertEquals(2, detail.goodsLayout.getChildCount());
    }

    @Test
    public void statisticsShowTheStoresSales() throws Exception {
        SalesOrderStatisticsActivity stats = Robolectric.buildActivity(SalesOrderStatisticsActivity.class).setup().get();
        await(() -> stats.layoutContent.getChildCount() > 0);
        // 3 sales orders of the store (today's and yesterday's): 885.00, 295.00 each, 1.67 pieces
        assertNotNull(byText(stats.layoutContent, "订单分析"));
        // 885.00 / 3 orders = 295.00 per order.
        assertNotNull(byText(stats.layoutContent, "295.00"));
        assertNotNull(byText(stats.layoutContent, "1.67"));
    }

    @Test
    public void batchDeleteRemovesTheSelectedOrders() throws Exception {
        OrderBatchOperationActivity batch = Robolectric.buildActivity(OrderBatchOperationActivity.class).setup().get();
        // The batch screen opens on today's two sales orders.
        await(() -> batch.listHelper.getAdapter().getData().size() == 2);
        rows(batch.recyclerView, R.id.tv_order_id);
        batch.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row selects it, and the label counts the selection.
        assertEquals("已选择（ 1 ）", batch.tvSelectionNumber.getText().toString());
        batch.titlebar.rightTextLayout.performClick();
        clickInDialog("确定");
        await(() -> batch.listHelper.getAdapter().getData().size() == 1);
        // Position 0 was #XS0002 (bo2). It is marked "deleted" on the server, which leaves #XS0001
        // alone in the list.
        assertTrue(server.find("orders", "bo2").has("deleted"));
        assertEquals(Arrays.asList("#XS0001"), rows(batch.recyclerView, R.id.tv_order_id));
    }
}
