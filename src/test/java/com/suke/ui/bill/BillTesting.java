package com.suke.ui.bill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.suke.entry.ConfigResultInfo;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import device.printer.BluetoothPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers for the bill screens' tests: a plain host for the tab fragments, views by text, the
 * rows a list shows, the latest dialog.
 */
public class BillTesting {

    /** The stub server running, synced, and the device and role cached as sign-in leaves them. */
    public static StubServer start() throws Exception {
        StubServer server = Stub.start();
        Stub.sync();
        ConfigResultInfo config = CacheUtils.get(CacheKey.CONFIG_RESULT, ConfigResultInfo.class);
        CacheUtils.put(CacheKey.DEVICE_INFO, config.getDeviceEntity());
        CacheUtils.put(CacheKey.ROLE, config.getDeviceRoleEntity());
        BluetoothPrinter.getInstance().jobs.clear();
        BluetoothPrinter.getInstance().connected = true;
        return server;
    }

    /** The fragment attached to a plain FragmentActivity, as the bill tab hosts it. */
    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static void await(BooleanSupplier done) {
        try {
            Stub.await(done);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view (depth first) showing exactly this text; null if none. */
    public static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** Clicks the view showing text in the latest dialog and lets the main looper run. */
    public static void clickInDialog(String text) {
        View view = byText(dialogView(), text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in the dialog");
        }
        // the text may sit inside the clickable view (a tag, a menu row)
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the text of the view with this id in each row. */
    public static List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The activity the screen started last. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
