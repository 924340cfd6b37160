/*
 * Binds the views of a cart layout onto a CartFragment and wires three click listeners, then
 * undoes both in unbind. The constructor looks up each view by id in the given root and writes it
 * into the fragment's fields; the Utils lookups fail if a view is absent or of the wrong type. The
 * three clickable views are also kept in this binding's own fields, so unbind can detach their
 * listeners after the fragment's references are cleared. unbind may run only once per binding,
 * because a second call throws.
 */
package com.suke.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.VideoGuideView;
import com.suke.R;

import com.app.ui.main.listener.CartOrderTypeClickListener;
import com.app.ui.main.listener.CartVipTypeClickListener;
import com.app.ui.main.listener.CartSubmitClickListener;

public class CartFragment_ViewBinding implements Unbinder {

    public CartFragment target;
    /**
     * Own references to the clickable views, kept apart from the fragment's fields so that unbind
     * can still remove their listeners once the target fields are null.
     */
    public View layoutOrderTypeView, layoutRightTabView, btnSubmitView;

    @UiThread
    public CartFragment_ViewBinding(final CartFragment target, View source) {
        this.target = target;

        // the container is only checked for presence, it is not bound to a field
        FrameLayout layoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_cart_container, "field 'layoutContainer'", FrameLayout.class);
        // If the id is missing, the lookup error quotes this description, which names both the
        // field and the fragment handler meant for this click.
        View layoutOrderType = Utils.findRequiredView(source,R.id.ll_order_type,"field 'layoutOrderType' and method 'switchOrderType'");
        target.layoutOrderType = layoutOrderType;
        layoutOrderTypeView = layoutOrderType;
        // Each listener is given both this binding and the fragment, so it can reach the fragment
        // after the click.
        layoutOrderType.setOnClickListener(new CartOrderTypeClickListener(this,target));

        View layoutRightTab = Utils.findRequiredView(source,R.id.ll_vip_type,"field 'layoutRightTab' and method 'switchVipType'");
        target.layoutRightTab = layoutRightTab;
        layoutRightTabView = layoutRightTab;
        layoutRightTab.setOnClickListener(new CartVipTypeClickListener(this,target));

        target.tvRightTabName = Utils.findRequiredViewAsType(source, R.id.tv_right_tab_name, "field 'tvRightTabName'", TextView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);

        View btnSubmit = Utils.findRequiredView(source,R.id.btn_cart_opt,"field 'btnSubmit' and method 'submitOrder'");
        // findRequiredView checks only that the view is present; castView then checks that it is a
        // Button before the fragment gets it, while the uncast View is kept here for removing the
        // listener.
        target.btnSubmit = Utils.castView(btnSubmit,R.id.btn_cart_opt,"field 'btnSubmit'",Button.class);
        btnSubmitView = btnSubmit;
        btnSubmit.setOnClickListener(new CartSubmitClickListener(this,target));

        target.topGuideView = Utils.findRequiredViewAsType(source, R.id.cart_video_topview, "field 'topGuideView'", VideoGuideView.class);

    }


    @CallSuper
    @Override
    public void unbind() {
        CartFragment target = this.target;
        // target is set to null before anything else, so any repeat call to unbind stops here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutOrderType = null;
        target.layoutRightTab = null;

        target.tvRightTabName = null;
        target.tvOrderName = null;
        target.tvOrderId = null;
        target.btnSubmit = null;

        target.topGuideView = null;

        // Clearing the listeners drops their references to this binding and the fragment, so a
        // view that outlives the fragment keeps neither of them alive.
        layoutOrderTypeView.setOnClickListener(null);
        layoutOrderTypeView = null;

        layoutRightTabView.setOnClickListener(null);
        layoutRightTabView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

    }
}
