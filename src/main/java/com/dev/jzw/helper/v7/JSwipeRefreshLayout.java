package com.dev.jzw.helper.v7;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout. The pull gesture and a(), the code's start of a refresh, both show the
 * spinner and call the pull listener; stopRefreshing hides it.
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
        setOnRefreshListener(() -> {
            if (pullRefreshListener != null) {
                pullRefreshListener.onRefresh();
            }
        });
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    /**
     * Starts a refresh as a pull would.
     */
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
