/*
 * Tests the goods properties sync service obtained from the router. Setting a listener leads to a
 * sync, and a shared list records every success result or failure message in arrival order. With
 * the server up, the listener gets the shop's colours, classes and size groups, and the service
 * returns that same object and a cached local copy. With the server down, the listener gets the
 * network error while the service still answers from the locally stored copy.
 */
package com.suke.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.product.service.IGoodsSyncService;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tools.sync.SyncListener;
import e.p.c.AppDataManager;

@RunWith(RobolectricTestRunner.class)
public class GlobalCacheImplTest {

    private StubServer server;
    private IGoodsSyncService service;
    private final List<Object> heard = new ArrayList<>();
    /**
     * A success adds the properties object and a failure adds the message string, so tests cast
     * heard.get(0) according to which outcome they expect.
     */
    private final SyncListener<GoodsAllProperties> listener = new SyncListener<GoodsAllProperties>() {
        @Override
        public void onSyncSuccess(GoodsAllProperties result) {
            heard.add(result);
        }

        @Override
        public void onSyncFailed(String message) {
            heard.add(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // The service is looked up by its router path; the stub server is already running, so the
        // sync goes to it.
        service = (IGoodsSyncService) ARouter.getInstance().build("/app/cache/service").navigation();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void syncFetchesTheShopsPropertiesCachesThemAndHandsThemOn() throws Exception {
        service.setSyncListener(listener);
        // Setting the listener is all the test does to start a sync; it then waits for the first
        // report.
        Stub.await(() -> !heard.isEmpty());

        GoodsAllProperties properties = (GoodsAllProperties) heard.get(0);
        assertEquals(5, properties.getColorVos().size());
        assertEquals("黑色", properties.getColorVos().get(0).getValue());
        assertEquals(4, properties.getClassifyVos().size());
        ProSizeProperties clothes = properties.getSizeVos().get(0);
        assertEquals("服装尺码", clothes.getProperties().getValue());
        assertEquals("[S, M, L, XL]", values(clothes));
        assertEquals("[36, 37, 38, 39]", values(properties.getSizeVos().get(1)));
        // The service must return the very instance handed to the listener, not a copy.
        assertSame(properties, service.getGoodsAllProperties());
        assertEquals(5, service.getLocalGoodsProperties().getColorVos().size());
    }

    @Test
    public void offlineTheListenerHearsTheErrorAndScreensGetTheLocalCopy() throws Exception {
        // A full sync first stores a local copy; clearing the in-memory field and stopping the
        // server then forces the offline path.
        Stub.sync();
        AppDataManager.getInstance().goodsAllProperties = null;
        server.stop();

        service.setSyncListener(listener);
        Stub.await(() -> !heard.isEmpty());

        assertEquals("网络连接失败，请检查网络", heard.get(0));
        // A failed sync leaves the in-memory field empty, yet getGoodsAllProperties still returns
        // data, four seasons here, from the local copy.
        assertNull(AppDataManager.getInstance().goodsAllProperties);
        assertEquals(4, service.getGoodsAllProperties().getSeasonVos().size());
    }

    /**
     * Lists the values of a size group's children in order, so a group compares as one string such
     * as "[S, M, L, XL]".
     */
    private static String values(ProSizeProperties group) {
        List<String> values = new ArrayList<>();
        group.getChild().forEach(size -> values.add(size.getValue()));
        return values.toString();
    }
}
