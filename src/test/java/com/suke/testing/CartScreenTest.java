/*
 * Base for the cart tab's tests: before each test it starts the stub server, caches the d1 device
 * and r1 role rows as JSON text, and empties the cart; after each test it empties the cart again
 * and stops the server.
 */
package com.suke.testing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.suke.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.util.CacheKey;
import app.main.cart.CartManager;
import app.storage.cache.core.util.CacheUtils;

/**
 * The cart tab's screens: device d1 signed in with role r1, an empty cart, and a fragment hosted
 * as CartFragment hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CartScreenTest {

    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d1").toString());
        CacheUtils.put(CacheKey.ROLE, server.find("roles", "r1").toString());
        // CartManager is a single shared instance, so it is cleared on both sides of each test.
        CartManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        CartManager.getInstance().clear();
        server.stop();
    }

    /**
     * Builds an empty FragmentActivity and adds the fragment to its content view with commitNow,
     * so the fragment's views exist when host returns; the activity is reachable only through the
     * fragment.
     */
    protected static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
