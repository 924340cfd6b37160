/*
 * Binds the "more" layout onto a MoreFragment. Text views and the guide view go into the
 * fragment's fields, and nine clickable views each get a listener built with this binding and the
 * fragment. Four of those clickable views are also checked to be LinearLayouts but are never
 * stored in the fragment, while the other five only need to exist. Every clickable view is kept in
 * this binding, so unbind can detach its listener after the fragment's fields are set to null. A
 * second call to unbind throws IllegalStateException.
 */
package com.suke.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.R;

import com.app.ui.main.listener.MoreNewGoodsClickListener;
import com.app.ui.main.listener.MoreVipClickListener;
import com.app.ui.main.listener.MorePayClickListener;
import com.app.ui.main.listener.MoreCSClickListener;
import com.app.ui.main.listener.MoreEmployeeSettingClickListener;
import com.app.ui.main.listener.MoreScanClickListener;
import com.app.ui.main.listener.MoreSyncClickListener;
import com.app.ui.main.listener.MoreVersionClickListener;
import com.app.ui.main.listener.MoreVideoExplanationClickListener;

public class MoreFragment_ViewBinding implements Unbinder {

    public MoreFragment target;
    /**
     * Own references to the nine clickable views; unbind uses them to remove the listeners,
     * because the fragment holds none of them.
     */
    public View llNewGoodsView, llVipView, llPayView, llCSView, employeeSettingView, scanView,
        syncView, versionView, videoExplanationView;

    @UiThread
    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
        target.tvSalesName = Utils.findRequiredViewAsType(source, R.id.tv_sales_name, "field 'tvSalesName'", TextView.class);

        // the layouts are only type-checked, they are not bound to fields
        View llNewGoods = Utils.findRequiredView(source, R.id.ll_new_goods, "field 'llNewGoods' and method 'onLlNewGoodsClicked'");
        // The cast only checks the type; the local result is not used further, and the uncast view
        // is the one kept and given the listener.
        LinearLayout newGoodsLayout = Utils.castView(llNewGoods, R.id.ll_new_goods, "field 'llNewGoods'", LinearLayout.class);
        llNewGoodsView = llNewGoods;
        llNewGoods.setOnClickListener(new MoreNewGoodsClickListener(this,target));

        View llVip = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onLlVipClicked'");
        LinearLayout vipLayout = Utils.castView(llVip, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        llVipView = llVip;
        llVip.setOnClickListener(new MoreVipClickListener(this,target));

        View llPay = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onLlPayClicked'");
        LinearLayout payLayout = Utils.castView(llPay, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        llPayView = llPay;
        llPay.setOnClickListener(new MorePayClickListener(this,target));

        View llCS = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCS' and method 'onLlCSClicked'");
        // The handler named here, onLlCSClicked, returns early while the fragment's inviter is
        // empty, so this click can do nothing.
        LinearLayout csLayout = Utils.castView(llCS, R.id.ll_customer_service, "field 'llCS'", LinearLayout.class);
        llCSView = llCS;
        llCS.setOnClickListener(new MoreCSClickListener(this,target));

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvVersionNew = Utils.findRequiredViewAsType(source, R.id.tv_version_new, "field 'tvVersionNew'", TextView.class);
        // Bound as a plain View, because the fragment only switches its visibility.
        target.videoExplanationGuideView = Utils.findRequiredView(source, R.id.center_video_guideview, "field 'videoExplanationGuideView'");

        // From here on the views have no fragment field, so each description names only the
        // handler method.
        employeeSettingView = Utils.findRequiredView(source,R.id.employee_setting,"method 'onEmployeeSettingClick'");
        employeeSettingView.setOnClickListener(new MoreEmployeeSettingClickListener(this,target));


        scanView = Utils.findRequiredView(source,R.id.scan,"method 'onScanClick'");
        scanView.setOnClickListener(new MoreScanClickListener(this,target));

        syncView = Utils.findRequiredView(source,R.id.sync,"method 'onSyncClick'");
        // The sync handler named here shows a loading message and, after a fixed 4000 ms delay,
        // posts a role_changed event.
        syncView.setOnClickListener(new MoreSyncClickListener(this,target));

        versionView = Utils.findRequiredView(source,R.id.version,"method 'onVersionClick'");
        // The version handler reruns the version request, reusing the presenter that the first
        // check created.
        versionView.setOnClickListener(new MoreVersionClickListener(this,target));

        videoExplanationView = Utils.findRequiredView(source,R.id.video_explaain,"method 'onVideoExplanationClick'");
        // The video explanation handler also stores the cache flag that keeps the guide hidden on
        // later visits.
        videoExplanationView.setOnClickListener(new MoreVideoExplanationClickListener(this,target));

    }


    @CallSuper
    @Override
    public void unbind() {
        MoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before any field is touched, so a repeat call fails at the guard above
        // instead of clearing the same fields again.
        this.target = null;

        target.tvShopName = null;
        target.tvJobs = null;
        target.tvSalesName = null;

        target.tvVersion = null;
        target.tvVersionNew = null;
        target.videoExplanationGuideView = null;

        // The fragment's fields are already null here; the listeners are reached through this
        // binding's own fields, which still hold all nine views.
        llNewGoodsView.setOnClickListener(null);
        llNewGoodsView = null;

        llVipView.setOnClickListener(null);
        llVipView = null;

        llPayView.setOnClickListener(null);
        llPayView = null;

        llCSView.setOnClickListener(null);
        llCSView = null;

        employeeSettingView.setOnClickListener(null);
        employeeSettingView = null;

        scanView.setOnClickListener(null);
        scanView = null;

        syncView.setOnClickListener(null);
        syncView = null;

        versionView.setOnClickListener(null);
        versionView = null;

        videoExplanationView.setOnClickListener(null);
        videoExplanationView = null;

    }
}
