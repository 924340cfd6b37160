package base.ui.common.util;

import android.app.Activity;

import com.tools.ui.statusbar.StatusBarUtils;

/**
 * Common set-up for screens that don't extend DSActivity: dark status-bar icons.
 */
public class ActivityHelper {

    public static void init(Activity activity) {
        StatusBarUtils.setLightMode(activity);
    }
}
