package com.dev.jzw.helper.v7;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout: a pull or a(), which refreshes from code, calls the pull listener.
 */
public class JSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    public OnPullRefreshListener pullRefreshListener;

    public JSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public JSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
        setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    /** Shows the refresh indicator and runs the pull listener. */
    public void a() {
        setRefreshing(true);
        if (pullRefreshListener != null) {
            pullRefreshListener.onRefresh();
        }
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }
}
