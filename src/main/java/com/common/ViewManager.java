/*
 * Tracks activities in one static Stack shared through a lazily created singleton. Activities are
 * pushed by callers and removed by pop, by removal, or by the bulk clear methods, which also
 * finish what they remove. Lookups and clears match either by instance or by simple class name.
 */
package com.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import java.util.Iterator;
import java.util.Stack;

/**
 * Android中管理Activity的自定义工具类。这里使用栈的特性，即先进后出，来管理Activity的创建和销毁
 */
@Keep
public class ViewManager {
    public static Stack<Activity> activityStack;

    public ViewManager() {
        // Assigns the static field, so each new instance starts the shared stack empty.
        activityStack = new Stack<>();
    }

    /**
     * 获取单例对象。
     */
    public static ViewManager get() {
        // The holder class loads on the first call, so the instance is created lazily and only
        // once.
        return ViewManager.Holder.instance;
    }

    private static class Holder {
        public static final ViewManager instance = new ViewManager();
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 出栈
     */
    public void popActivity(Activity activity) {
        // Removes the activity without finishing it, and ignores one that is not tracked.
        if (hasElement(activity)) {
            activityStack.remove(activity);
        }
    }

    private boolean hasElement(Activity activity) {
        return activityStack.size() > 0 && activityStack.contains(activity);
    }

    /**
     * 清除全部，除了当前界面。
     */
    public void clearAllViewsWithoutView(Activity activity) {
        if (activityStack.size() > 0) {
            // Iterator.remove allows removal during the loop without
            // ConcurrentModificationException. The identity comparison keeps only that exact
            // instance.
            for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
                Activity element = iterator.next();
                if (element != activity) {
                    iterator.remove();
                    element.finish();
                }
            }
        }
    }

    public void clearAllViewsWithoutView(Class<?> activity) {
        if (activityStack.size() > 0) {
            for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
                Activity element = iterator.next();
                // Matches by simple name, so every instance of any class with that simple name
                // stays, even one from another package.
                if (!element.getClass().getSimpleName().equals(activity.getSimpleName())) {
                    iterator.remove();
                    element.finish();
                }
            }
        }
    }

    /**
     * 结束栈顶Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        // getTopActivity已将其移出栈
        Activity activity = getTopActivity();
        // Stack.pop throws EmptyStackException on an empty stack, so this needs at least one
        // tracked activity.
        activity.finish();
    }

    /**
     * 取出并移除栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        return activityStack.pop();
    }

    public void clearStack() {
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    @SuppressLint("MissingPermission")
    public void exitApp(Context context) {
        // Exceptions raised while finishing are logged and not rethrown.
        try {
            finishAllActivity();
        } catch (Exception e) {
            Log.e("ActivityManager", "app exit" + e.getMessage());
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (hasElement(activity)) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public Activity getActivity(Class<?> clazz) {
        // Iterates from the bottom of the stack, so the earliest pushed match is returned, or null
        // when there is none.
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(clazz.getSimpleName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack.size() > 0) {
            for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
                Activity element = iterator.next();
                // Each activity is removed before finish is called on it.
                iterator.remove();
                element.finish();
            }
        }
        activityStack.clear();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
