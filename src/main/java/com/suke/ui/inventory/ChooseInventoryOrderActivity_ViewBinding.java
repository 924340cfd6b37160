/*
 * Binds the title bar, refresh layout and list of ChooseInventoryOrderActivity from a root view by
 * view id, and nulls them on unbind. Every lookup is required, so a missing view or a view of the
 * wrong type throws an exception at bind time rather than leaving the field null.
 */
package com.suke.ui.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;

public class ChooseInventoryOrderActivity_ViewBinding implements Unbinder {

    public ChooseInventoryOrderActivity target;

    @UiThread
    public ChooseInventoryOrderActivity_ViewBinding(ChooseInventoryOrderActivity target, View source) {
        this.target = target;

        target.commonTitlebar = Utils.findRequiredViewAsType(source, 2131297046, "field 'commonTitlebar'", CommonTitlebar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296887, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseInventoryOrderActivity target = this.target;
        // The first unbind clears target before nulling the fields through a local copy, so
        // calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's three bound fields are null until it is bound again.
        target.commonTitlebar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
