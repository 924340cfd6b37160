package com.suke.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.util.CacheKey;
import app.framework.http.ServerHost;
import app.storage.cache.core.util.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsH5ActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    private String open() {
        Intent intent = new Intent().putExtra("orderId", "o1001").putExtra("orderBizId", "XS20250101001");
        OrderDetailsH5Activity activity = Robolectric.buildActivity(OrderDetailsH5Activity.class, intent).setup().get();
        assertEquals("#XS20250101001", activity.titleBar.getTitleView().getText().toString());
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void pageUrlCarriesTheCachedDeviceTokenRoleAndOrderOnTheSetHost() throws Exception {
        server = Stub.start();
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d2"));
        Stub.signIn("tok-d2-41be07");
        Stub.sync();

        String url = open();
        String prefix = server.baseUrl() + "order-detail?params=";
        assertTrue(url, url.startsWith(prefix));
        JsonObject params = new JsonParser().parse(url.substring(prefix.length())).getAsJsonObject();
        assertEquals("tok-d2-41be07", params.get("authorization").getAsString());
        assertEquals("o1001", params.get("orderId").getAsString());
        assertEquals("r2", params.getAsJsonObject("deviceRole").get("id").getAsString());
        assertEquals(false, params.getAsJsonObject("deviceRole").get("updatePrice").getAsBoolean());

        System.clearProperty(ServerHost.PROPERTY);
        assertTrue(open().startsWith("https://sale.store.example/order-detail?params={"));
    }
}
