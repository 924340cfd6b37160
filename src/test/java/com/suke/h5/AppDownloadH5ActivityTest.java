/*
 * Starts the download page activity under Robolectric with a url extra. It checks that the
 * activity shows its fixed title, loads exactly that url in its WebView, and finishes when the
 * title bar's back view is clicked.
 */
package com.suke.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadH5ActivityTest {

    @Test
    public void opensTheUrlUnderItsTitleAndBackCloses() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/download.html");
        ActivityController<AppDownloadH5Activity> controller =
                Robolectric.buildActivity(AppDownloadH5Activity.class, intent).setup();
        AppDownloadH5Activity activity = controller.get();

        assertEquals("星铺管理下载", activity.titleBar.getTitleView().getText().toString());
        assertEquals("http://127.0.0.1/download.html", shadowOf(activity.webView).getLastLoadedUrl());

        // The back click is observed through isFinishing, which reports true once finish has been
        // requested on the activity.
        activity.titleBar.getBackView().performClick();
        assertTrue(activity.isFinishing());
    }
}
