/*
 * Shared base for the member screen tests: before each test it starts the stub server, caches
 * device d1 under DEVICE_INFO and runs Stub.sync, and after each test it stops the server.
 * Subclasses read seed data through the public server field and row texts through column.
 */
package com.suke.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

/**
 * The member screens' tests: the stub server, with the device signed in (cached as sign-in leaves
 * it) and synced.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MemberScreenTest {

    public StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d1"));
        Stub.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The text of one view in each laid-out row. */
    static List<String> column(RecyclerView list, int id) {
        // An exact 480 by 8000 px box lets the short seeded lists lay out in full; rows past 8000
        // px would not be bound and would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
