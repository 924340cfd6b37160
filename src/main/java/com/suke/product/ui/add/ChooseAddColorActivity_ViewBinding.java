/*
 * Binds ChooseAddColorActivity's views from the inflated layout and wires its next button, and
 * unbind undoes both. The constructor fills the activity's four view fields. It then attaches to
 * btn_next a ChooseAddColorNextClickListener built from this binding and the activity.
 */
package com.suke.product.ui.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenSearchView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.product.R;
import com.suke.product.ui.listener.ChooseAddColorNextClickListener;

public class ChooseAddColorActivity_ViewBinding implements Unbinder {

    public ChooseAddColorActivity target;

    public View btnNextView;

    @UiThread
    public ChooseAddColorActivity_ViewBinding(ChooseAddColorActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the layout lacks
        // that id or the view there has another type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ScreenSearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_properties, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        btnNextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        btnNextView.setOnClickListener(new ChooseAddColorNextClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddColorActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.searchView = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener stops the button from holding the binding and, through it, the
        // activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
