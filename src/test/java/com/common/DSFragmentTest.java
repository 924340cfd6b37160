/*
 * Tests the base fragment that defers data loading: a small Page subclass records when its view is
 * initialised and how often it loads data, and each test adds it to a bare AppCompatActivity and
 * checks when loading happens. The tests also check that a permission result delivered to the host
 * activity reaches the callback passed to the fragment's requestPermissions.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DSFragmentTest {

    /**
     * Minimal concrete page: it inflates a real app layout, has no presenter, and records the root
     * view passed to initView and the number of loadData calls so the tests can assert on them.
     */
    public static class Page extends DSFragment<Object, BasePresenter<Object>> {
        int loads;
        View initialised;

        @Override
        public int getLayoutId() {
            return R.layout.layout_bill_search;
        }

        @Override
        public BasePresenter<Object> createPresenter() {
            return null;
        }

        @Override
        public void initView(View rootView) {
            initialised = rootView;
        }

        @Override
        public void loadData() {
            loads++;
        }
    }

    AppCompatActivity host;

    @Before
    public void start() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // setup() drives the activity through create, start and resume, so fragments added later
        // see a resumed host.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    void show(Page page) {
        // commitNow runs the transaction at once, so the fragment's view exists and its lifecycle
        // callbacks have run before the next assertion.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @Test
    public void aVisiblePageLoadsOnceItsViewExists() {
        Page page = new Page();
        show(page);
        // initView must have received the same root view the fragment exposes, and loadData must
        // have run exactly once for a page that was visible from the start.
        assertEquals(page.getView(), page.initialised);
        assertEquals(1, page.loads);
    }

    @Test
    public void aHiddenPageWaitsUntilShown() {
        Page page = new Page();
        // Hiding the page before it is added must hold back loadData; turning the hint on
        // afterwards must trigger exactly one load.
        page.setUserVisibleHint(false);
        show(page);
        assertEquals(0, page.loads);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
    }

    @Test
    public void aGrantedPermissionReachesThePagesCallback() {
        Page page = new Page();
        show(page);
        // A one-element array lets the anonymous callback change a value the test can read, since
        // a captured local must be effectively final.
        boolean[] granted = {false};
        page.requestPermissions(host, new String[]{Manifest.permission.CAMERA}, new DSFragment.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                granted[0] = true;
            }

            @Override
            public void onPermissionDenied(String permission) {
            }
        });
        // Robolectric records the request the fragment made through the host, so the test answers
        // with the same request code and permissions and a granted result.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted[0]);
    }
}
