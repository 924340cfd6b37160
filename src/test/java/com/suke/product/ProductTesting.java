package com.suke.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.suke.entry.DeviceInfo;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

/** Set-up and view helpers shared by the goods screen tests. */
public class ProductTesting {

    /** The stub server, device d1 signed in and cached, goods properties synced. */
    public static StubServer start() throws Exception {
        StubServer server = Stub.start();
        CacheUtils.put(CacheKey.DEVICE_INFO, StubServer.GSON.fromJson(server.find("devices", "d1"), DeviceInfo.class));
        Stub.sync();
        return server;
    }

    public static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the view id in each laid-out row of the list. */
    public static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The texts of the TextView children (at any depth) of a group, in order. */
    public static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) child));
            }
        }
        return texts;
    }

    /** Clicks, then lets the main looper run (ButterKnife ignores a second click until then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the activity the screen started last, as that screen would. */
    public static Intent answer(Activity activity, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    public static Intent extra(String key, java.io.Serializable value) {
        return new Intent().putExtra(key, value);
    }
}
