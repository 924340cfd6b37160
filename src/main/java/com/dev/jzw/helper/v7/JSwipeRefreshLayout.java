package com.dev.jzw.helper.v7;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout: a pull, or a refresh started in code, calls the pull listener.
 */
public class JSwipeRefreshLayout extends SwipeRefreshLayout {

    public OnPullRefreshListener pullRefreshListener;

    public interface OnPullRefreshListener {
        void onRefresh();
    }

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

    /** Shows the spinner and refreshes, as a pull would. */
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
