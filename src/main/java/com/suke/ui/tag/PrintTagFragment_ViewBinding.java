/*
 * Connects PrintTagFragment's two view fields to the inflated layout and disconnects them again.
 * The constructor looks both views up in source and stores them on the fragment; unbind sets them
 * and its own target to null. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.suke.ui.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

public class PrintTagFragment_ViewBinding implements Unbinder {
    public PrintTagFragment target;

    @UiThread
    public PrintTagFragment_ViewBinding(PrintTagFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintTagFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
