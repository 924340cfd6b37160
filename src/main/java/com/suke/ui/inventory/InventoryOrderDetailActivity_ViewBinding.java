/*
 * Binds the six view fields of InventoryOrderDetailActivity from a root view and nulls them on
 * unbind. Each lookup is required, so a missing view, or one of another type, throws during
 * binding instead of leaving a null field. The header's operator, time and remark views are not
 * bound here; the activity finds those itself in the header it inflates.
 */
package com.suke.ui.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;

public class InventoryOrderDetailActivity_ViewBinding implements Unbinder {

    public InventoryOrderDetailActivity target;

    @UiThread
    public InventoryOrderDetailActivity_ViewBinding(InventoryOrderDetailActivity target, View source) {
        this.target = target;

        target.commonTitlebar = Utils.findRequiredViewAsType(source, 2131297046, "field 'commonTitlebar'", CommonTitlebar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296887, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The three summary text views bound here are the ones showDetail refills on every detail
        // reply.
        target.tvInventoryChange = Utils.findRequiredViewAsType(source, 2131297111, "field 'tvInventoryChange'", TextView.class);
        target.tvIncomeNumber = Utils.findRequiredViewAsType(source, 2131297108, "field 'tvIncomeNumber'", TextView.class);
        target.tvExpenseNumber = Utils.findRequiredViewAsType(source, 2131297098, "field 'tvExpenseNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryOrderDetailActivity target = this.target;
        // The first unbind clears target before nulling the fields, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this all six fields of the activity are null until it is bound again.
        target.commonTitlebar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvInventoryChange = null;
        target.tvIncomeNumber = null;
        target.tvExpenseNumber = null;
    }
}
