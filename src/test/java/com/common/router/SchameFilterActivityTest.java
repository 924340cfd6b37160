/*
 * Checks that the link-handling activity hands an incoming view link to the router and closes
 * itself. The link's path matches no route, so no activity is started, and the router's debug
 * toast names the unmatched path.
 */
package com.common.router;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchameFilterActivityTest {

    @Test
    public void handsTheLinkToTheRouterAndCloses() {
        // In debug mode the router names a path it can't match in a toast.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("suke://app/none/screen?id=7"));
        // create() alone is enough: the activity is expected to forward the link and finish during
        // onCreate.
        SchameFilterActivity activity = Robolectric.buildActivity(SchameFilterActivity.class, link).create().get();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast text is also the assertion message, so a failure shows what the router
        // actually said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("/none/screen"));
    }
}
