/*
 * Binds GoodsListFragment's refreshLayout and recyclerView fields to views found under the given
 * root view, and clears them again on unbind.
 */
package com.suke.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;

public class GoodsListFragment_ViewBinding implements Unbinder {

    public GoodsListFragment target;

    @UiThread
    public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws if the view is absent or is not
        // of the given type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296887, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131296866, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListFragment target = this.target;
        // The first unbind clears target, so a second call throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }

}
