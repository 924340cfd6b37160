/*
 * Turns on dark status-bar icons by trying three ways in turn: MIUI's extra window flag through
 * reflection, Flyme's meizuFlags field through reflection, and the platform light-status-bar flag
 * on API 23 and later. setLightMode stops at the first way that reports success and records it in
 * romType. Each of the three setters also accepts dark set to false to clear its flag again.
 */
package com.tools.ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status-bar icons ("light mode") for MIUI, Flyme and Android 6+.
 */
public class StatusBarUtils {

    /**
     * 1 MIUI, 2 Flyme, 3 Android M and later, 0 none of them.
     */
    public static int romType;

    /**
     * Tries MIUI, then Flyme, then Android M, and remembers which one worked in romType.
     */
    public static void setLightMode(Activity activity) {
        Window window = activity.getWindow();
        // If all three fail, romType keeps its previous value, which is 0 on a first call.
        if (setMiuiLightMode(window, true)) {
            romType = 1;
        } else if (setFlymeLightMode(window, true)) {
            romType = 2;
        } else if (setAndroidLightMode(window, true)) {
            romType = 3;
        }
    }

    public static boolean setMiuiLightMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag is always the mask; the value is the flag to turn dark icons on, or 0 to
            // turn them off.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setFlymeLightMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // OR sets and AND-NOT clears only the dark-icon bit, so any other bits in meizuFlags
            // are kept.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The changed copy takes effect only once it is written back with setAttributes.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setAndroidLightMode(Window window, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
