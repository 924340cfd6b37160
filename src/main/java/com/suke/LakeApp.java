package com.suke;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.framework.http.ApiManager;
import e.p.c.AppDataManager;

/**
 * The Application: routing, the session and cache, the HTTP client, and the stack of open
 * activities (for the exit from the main screen and the return to login).
 */
public class LakeApp extends Application implements Application.ActivityLifecycleCallbacks {

    public static final String LOGIN_PATH = "/account/login";

    public static LakeApp instance;

    public final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        AppDataManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(this);
    }

    /** Points the client at baseUrl (through the server setting); every request carries the headers. */
    public void initHttp(String baseUrl, Map<String, String> headers) {
        ApiManager.Holder.INSTANCE.init(baseUrl, headers);
    }

    /** Opens the login screen on a fresh task, so nothing of the old session stays under it. */
    public void startLogin(Activity activity) {
        ARouter.getInstance().build(LOGIN_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(activity);
    }

    /** Finishes every open activity (the exit); returns how many there were. */
    public int getActivityCount(Activity current) {
        List<Activity> open = new ArrayList<>(activities);
        for (Activity activity : open) {
            if (activity != current) {
                activity.finish();
            }
        }
        return open.size();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
