/*
 * Checks the result screens shown after a purchase order and after a transfer, and the store
 * chooser that a transfer opens. Each screen is built from a seeded order or an intent extra,
 * against the stub server that BillTesting starts. Printing goes to the BluetoothPrinter
 * singleton, whose jobs list the tests read back as printed text.
 */
package com.suke.ui.shipping;

import static com.suke.ui.bill.BillTesting.await;
import static com.suke.ui.bill.BillTesting.clickInDialog;
import static com.suke.ui.bill.BillTesting.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.suke.R;
import com.suke.entry.StoreInfo;
import com.suke.entry.order.OrderEntity;
import com.suke.stub.StubServer;
import com.suke.ui.bill.BillTesting;
import com.suke.ui.purchase.PurchaseOrderPaySuccessActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.printer.BluetoothPrinter;

/** The purchase and transfer result screens and the store chooser of a transfer. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BillTesting.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A seeded order, as the cart hands it to its result screen. */
    private OrderEntity order(String id) {
        // Reads the seeded row from the orderHistory table into the OrderEntity that the result
        // screens take in their order extra.
        return StubServer.GSON.fromJson(server.find("orderHistory", id), OrderEntity.class);
    }

    @Test
    public void purchaseResultPrintsTheOrdersLabels() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseOrderPaySuccessActivity.class)
                .putExtra("order", order("bo3"));
        PurchaseOrderPaySuccessActivity done = Robolectric.buildActivity(PurchaseOrderPaySuccessActivity.class, intent).setup().get();
        assertEquals("#JH0001", done.titlebar.titleView.getText().toString());
        // The print row opens a dialog; choosing 打印标签 sends one job, whose text the test expects
        // to split into 10 lines.
        done.findViewById(R.id.print_order_ll).performClick();
        clickInDialog("打印标签");
        assertEquals(1, BluetoothPrinter.getInstance().jobs.size());
        assertEquals(10, BluetoothPrinter.getInstance().jobs.get(0).split("\n").length);
    }

    @Test
    public void transferResultShowsTheTransferAndPrintsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShipPaySuccessActivity.class)
                .putExtra("order", order("bo4"));
        ShipPaySuccessActivity done = Robolectric.buildActivity(ShipPaySuccessActivity.class, intent).setup().get();
        // tvNum shows the pieces of order bo4, and the state line is the one for a transfer still
        // awaiting the receiving side.
        assertEquals("2", done.tvNum.getText().toString());
        assertEquals("万象城店", done.tvOutStore.getText().toString());
        assertEquals("文三路总店", done.tvInStore.getText().toString());
        assertEquals("待对方确认收货", done.tvState.getText().toString());
        done.findViewById(R.id.btnPrint).performClick();
        // Transfer printing finishes asynchronously, so the job is awaited before its order number
        // is checked.
        await(() -> !BluetoothPrinter.getInstance().jobs.isEmpty());
        assertTrue(BluetoothPrinter.getInstance().jobs.get(0).contains("#DH0001"));
    }

    @Test
    public void storeChooserForATransferLeavesOutTheOwnStore() {
        // With fromShipping set, the chooser lists stores for a transfer and leaves out the own
        // store, so a single store remains.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("fromShipping", true);
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        await(() -> stores.storeAdapter.getData().size() > 0);
        assertEquals(Arrays.asList("万象城店"), rows(stores.recyclerView, R.id.textView));
        // Tapping that store finishes the chooser with RESULT_OK and StoreInfo s2 in the store
        // extra.
        stores.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());
        assertEquals("s2", ((StoreInfo) shadowOf(stores).getResultIntent().getSerializableExtra("store")).getId());
    }
}
