package com.suke.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.suke.R;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    @Test
    public void tutorialListOpensTheVideoOrItsWebPageWithTitleAndUrl() throws Exception {
        VideoExplanationActivity activity = Robolectric.setupActivity(VideoExplanationActivity.class);
        Stub.await(() -> activity.adapter.getItemCount() == 2);
        RecyclerView list = activity.recyclerView;
        layout(list);

        list.getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://media.shop.example/video/sale.mp4", video.getStringExtra("url"));

        list.getChildAt(1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWebPlayerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("商品如何入库", page.getStringExtra("title"));
        VideoWebPlayerActivity player = Robolectric.buildActivity(VideoWebPlayerActivity.class, page).setup().get();
        assertEquals("商品如何入库", player.titleBar.titleView.getText().toString());
    }

    @Test
    public void scannedWebCodeIsConfirmedOnceAndARefusedCodeScansAgain() throws Exception {
        AuthLoginActivity activity = Robolectric.setupActivity(AuthLoginActivity.class);
        activity.onScanQRCodeSuccess("WEBLOGIN-7f21");
        Stub.await(() -> activity.confirmView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.mZBarView.getVisibility());

        activity.findViewById(R.id.tv_confirm).performClick();
        JsonObject login = server.table("webLogins").get(0).getAsJsonObject();
        Stub.await(() -> "confirmed".equals(StubServer.text(login, "status")));
        assertEquals("d1", StubServer.text(login, "deviceId"));

        // the same code again is refused: back to the camera
        activity.onScanQRCodeSuccess("WEBLOGIN-7f21");
        Stub.await(() -> activity.mZBarView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.confirmView.getVisibility());
    }
}
