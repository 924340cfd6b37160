/*
 * Tests how the order details activity builds and loads its page URL against a stub server. The
 * URL is the host, then order-detail?params=, then a raw JSON object with the sign-in token, the
 * order id and the cached device's role. The host follows the ServerHost system property and falls
 * back to a fixed https host once that property is cleared. The second test fetches the URL as the
 * WebView would and checks both the rendered page and the 401 answer for a token the server no
 * longer knows. tearDown stops the server after each test, so every test must assign server.
 */
package com.suke.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.net.URI;
import java.net.URL;
import java.util.Scanner;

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
        // Clearing the property after each test keeps a host pointed at one test's stub from
        // leaking into the next test.
        System.clearProperty(ServerHost.PROPERTY);
    }

    /**
     * Opens the details for order o1001, whose title is the business id prefixed with '#', and
     * returns the URL the WebView loaded last.
     */
    private String open() {
        Intent intent = new Intent().putExtra("orderId", "o1001").putExtra("orderBizId", "XS20250101001");
        OrderDetailsH5Activity activity = Robolectric.buildActivity(OrderDetailsH5Activity.class, intent).setup().get();
        assertEquals("#XS20250101001", activity.titleBar.getTitleView().getText().toString());
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void pageUrlCarriesTheCachedDeviceTokenRoleAndOrderOnTheSetHost() throws Exception {
        server = Stub.start();
        // The device cached under DEVICE_INFO supplies the role placed in the params, so it is
        // stored before the activity opens; the token expected below is the one passed to signIn.
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d2"));
        Stub.signIn("tok-d2-41be07");
        Stub.sync();

        String url = open();
        String prefix = server.baseUrl() + "order-detail?params=";
        assertTrue(url, url.startsWith(prefix));
        // Everything after the prefix is parsed directly as JSON, so the params value must appear
        // unescaped in the loaded URL; fetch below does the escaping needed to request it.
        JsonObject params = new JsonParser().parse(url.substring(prefix.length())).getAsJsonObject();
        assertEquals("tok-d2-41be07", params.get("authorization").getAsString());
        assertEquals("o1001", params.get("orderId").getAsString());
        assertEquals("r2", params.getAsJsonObject("deviceRole").get("id").getAsString());
        // Device d2's role is r2 with updatePrice false; the whole role object, not only its id,
        // travels in the params.
        assertEquals(false, params.getAsJsonObject("deviceRole").get("updatePrice").getAsBoolean());

        // With the property cleared, the same screen builds its URL on the fixed https host
        // instead of the stub's base URL.
        System.clearProperty(ServerHost.PROPERTY);
        assertTrue(open().startsWith("https://sale.store.example/order-detail?params={"));
    }

    /** What the WebView asks for: the page URL the activity loads, with the characters a URL can't hold escaped. */
    private static String fetch(String orderId) throws Exception {
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("orderBizId", "XS0001");
        String url = shadowOf(Robolectric.buildActivity(OrderDetailsH5Activity.class, intent).setup().get().webView).getLastLoadedUrl();
        // Splitting on the first colon separates the scheme from the rest; the three-argument URI
        // constructor quotes characters a URI can't hold, such as the JSON's braces and quotes,
        // and toASCIIString percent-encodes the non-ASCII ones.
        String[] parts = url.split(":", 2);
        try (Scanner in = new Scanner(new URL(new URI(parts[0], parts[1], null).toASCIIString()).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body as one token.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theServerAnswersThePageWithTheOrderAndRefusesAnUnknownToken() throws Exception {
        server = Stub.start();
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d1"));
        String page = fetch("bo1");
        // The page must show the business id, the order time, the customer, the line with its
        // colour/size, quantity and unit price, and the amount due.
        assertTrue(page, page.startsWith("<!DOCTYPE html>") && page.contains("#XS0001") && page.contains("10:12:00") && page.contains("客户：王芳"));
        assertTrue(page, page.contains("A1001 羊毛大衣</td><td>黑色/M</td><td>×2</td><td>199.00") && page.contains("应收：597.00"));

        // Once the server's token for d1 changes, the same page request is answered with a 401
        // body instead of the page.
        server.find("devices", "d1").addProperty("token", "tok-d1-new");
        assertTrue(fetch("bo1").contains("\"code\":401"));
    }
}
