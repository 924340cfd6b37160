/*
 * Connects the fragment's views to its fields once the layout exists, and clears them again later.
 * The constructor looks up each required view, fails if one is missing, and sends the choose
 * button's clicks through ChooseClickListener. unbind sets the fields and the click listener to
 * null and works only once; a second call throws.
 */
package com.suke.ui.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;

import app.main.ui.inventory.ChooseClickListener;

public class InventoryOrderFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public InventoryOrderFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    public View chooseInventoryView;

    @UiThread
    public InventoryOrderFragment_ViewBinding(InventoryOrderFragment target, View source) {
        this.target = target;

        View view;
        target.layoutInventoryStart = Utils.findRequiredView(source, 2131296682, "field 'layoutInventoryStart'");
        target.layoutList = Utils.findRequiredView(source, 2131296681, "field 'layoutList'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296887, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, 2131296365, "method 'chooseInventory'");
        chooseInventoryView = view;
        view.setOnClickListener(new ChooseClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutInventoryStart = null;
        target.layoutList = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        chooseInventoryView.setOnClickListener(null);
        chooseInventoryView = null;
    }
}
