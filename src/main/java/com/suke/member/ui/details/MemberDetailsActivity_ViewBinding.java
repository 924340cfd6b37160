/*
 * Connects the view fields of MemberDetailsActivity to views in an inflated layout and attaches
 * click listeners, then undoes both in unbind. The constructor looks up each id in source with
 * ButterKnife's Utils helpers, which throw when a required view is missing or has the wrong type,
 * so the layout must contain every id used here. The eight clickable views are also kept in fields
 * of this binding, so unbind can detach their listeners after the activity's fields are cleared. A
 * binding can be unbound only once: afterwards target is null and a second unbind throws.
 */
package com.suke.member.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.member.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.module.member.ui.view.BalanceRecordClickListener;
import app.module.member.ui.view.CouponClickListener;
import app.module.member.ui.view.IntegralAdjustClickListener;
import app.module.member.ui.view.IntegralDetailClickListener;
import app.module.member.ui.view.MemberDepositClickListener;
import app.module.member.ui.view.MemberPhoneClickListener;
import app.module.member.ui.view.PurchaseRecordClickListener;
import app.module.member.ui.view.TelephoneClickListener;

public class MemberDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    public MemberDetailsActivity target;

    /**
     * Kept apart from the activity's fields because five of these views (the integral adjust,
     * member deposit, integral detail, balance record and coupon rows) have no activity field, and
     * unbind needs each of them to remove its listener.
     */
    public View viewTvMobile;
    public View viewLayoutPurchaseRecord;
    public View viewTvRegularPhone;
    public View viewLayoutIntegralAdjust;
    public View viewLayoutMemberDeposit;
    public View viewLayoutIntegralDetail;
    public View viewLayoutBalanceRecord;
    public View viewLayoutCoupon;

    @UiThread
    public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
        this.target = target;

        // Reused for each view that is a click target, whether or not it also fills a field.
        View view;
        // The description string goes into the exception message when the id is missing or the
        // view is not of the given class.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvName'", TextView.class);
        // tvMobile is both a field and a click target. It is found once as a plain View, cast for
        // the field, and that same instance gets a listener built from this binding and the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_vip_mobile, "field 'tvMobile' and method 'onMemberPhoneClick'");
        target.tvMobile = Utils.castView(view, R.id.tv_vip_mobile, "field 'tvMobile'", TextView.class);
        viewTvMobile = view;
        view.setOnClickListener(new MemberPhoneClickListener(this, target));
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
        target.tvSystemCreate = Utils.findRequiredViewAsType(source, R.id.tv_vip_system, "field 'tvSystemCreate'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvLevel'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tvBirthDay'", TextView.class);
        // No cast is needed because layoutPurchaseRecord is typed as View in the activity.
        view = Utils.findRequiredView(source, R.id.layoutPurchaseRecord, "field 'layoutPurchaseRecord' and method 'onSeePurchaseRecords'");
        target.layoutPurchaseRecord = view;
        viewLayoutPurchaseRecord = view;
        view.setOnClickListener(new PurchaseRecordClickListener(this, target));
        target.layoutCenterView = Utils.findRequiredView(source, R.id.layoutCenterView, "field 'layoutCenterView'");
        // layoutFirstLine is looked up only so the layout is required to contain it. Nothing
        // stores it, so unbind has nothing to clear for it.
        Utils.findRequiredView(source, R.id.layoutFirstLine, "field 'layoutFirstLine'");
        target.layoutSecondLine = Utils.findRequiredView(source, R.id.layoutSecondLine, "field 'layoutSecondLine'");
        target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
        target.tvIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_integral_total, "field 'tvIntegralTotal'", TextView.class);
        target.tvBalanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tvBalanceTotal'", TextView.class);
        target.tvCoupousTotal = Utils.findRequiredViewAsType(source, R.id.tv_coupous_total, "field 'tvCoupousTotal'", TextView.class);
        target.layoutStatistics = Utils.findRequiredViewAsType(source, R.id.layoutStatistics, "field 'layoutStatistics'", LinearLayout.class);
        target.tvCustomerUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvCustomerUnitPrice, "field 'tvCustomerUnitPrice'", TextView.class);
        target.tvMaterialUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvMaterialUnitPrice, "field 'tvMaterialUnitPrice'", TextView.class);
        target.tvJointRate = Utils.findRequiredViewAsType(source, R.id.tvJointRate, "field 'tvJointRate'", TextView.class);
        target.tvConsumptionAmount = Utils.findRequiredViewAsType(source, R.id.tvConsumptionAmount, "field 'tvConsumptionAmount'", TextView.class);
        target.tvConsumptionTimes = Utils.findRequiredViewAsType(source, R.id.tvConsumptionTimes, "field 'tvConsumptionTimes'", TextView.class);
        target.tvConsumptionNumber = Utils.findRequiredViewAsType(source, R.id.tvConsumptionNumber, "field 'tvConsumptionNumber'", TextView.class);
        target.tvConsumptionFrequency = Utils.findRequiredViewAsType(source, R.id.tvConsumptionFrequency, "field 'tvConsumptionFrequency'", TextView.class);
        target.tvRecentConsumptionDate = Utils.findRequiredViewAsType(source, R.id.tvRecentConsumptionDate, "field 'tvRecentConsumptionDate'", TextView.class);
        target.layoutCommon = Utils.findRequiredViewAsType(source, R.id.layoutCommon, "field 'layoutCommon'", LinearLayout.class);
        target.tvCommonSize = Utils.findRequiredViewAsType(source, R.id.tvCommonSize, "field 'tvCommonSize'", TextView.class);
        target.labelFlowLayout = Utils.findRequiredViewAsType(source, R.id.labelFlowLayout, "field 'labelFlowLayout'", TagFlowLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRegularPhone, "field 'tvRegularPhone' and method 'onTelephoneClick'");
        target.tvRegularPhone = Utils.castView(view, R.id.tvRegularPhone, "field 'tvRegularPhone'", TextView.class);
        viewTvRegularPhone = view;
        view.setOnClickListener(new TelephoneClickListener(this, target));
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);

        // These rows exist only as click targets, so each description names only the handler
        // method.
        view = Utils.findRequiredView(source, R.id.layoutIntegralAdjust, "method 'onIntegralAdjust'");
        viewLayoutIntegralAdjust = view;
        view.setOnClickListener(new IntegralAdjustClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layoutMemberDeposit, "method 'onMemberDeposit'");
        viewLayoutMemberDeposit = view;
        view.setOnClickListener(new MemberDepositClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layoutIntegralDetail, "method 'onIntegralDetails'");
        viewLayoutIntegralDetail = view;
        view.setOnClickListener(new IntegralDetailClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layoutBalanceRecord, "method 'onBalanceRecord'");
        viewLayoutBalanceRecord = view;
        view.setOnClickListener(new BalanceRecordClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.layoutCoupon, "method 'onCoupon'");
        viewLayoutCoupon = view;
        view.setOnClickListener(new CouponClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so the activity fields can still be cleared after this.target
        // is nulled. A second call finds null and throws IllegalStateException.
        MemberDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference held by the activity. After this, any activity code that
        // touches these fields, for example refreshLayout in onLoadFailed, would meet null.
        target.titlebar = null;
        target.refreshLayout = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvMobile = null;
        target.ivWeChat = null;
        target.tvSystemCreate = null;
        target.tvLevel = null;
        target.tvGender = null;
        target.tvBirthDay = null;
        target.layoutPurchaseRecord = null;
        target.layoutCenterView = null;
        target.layoutSecondLine = null;
        target.centerLine = null;
        target.tvIntegralTotal = null;
        target.tvBalanceTotal = null;
        target.tvCoupousTotal = null;
        target.layoutStatistics = null;
        target.tvCustomerUnitPrice = null;
        target.tvMaterialUnitPrice = null;
        target.tvJointRate = null;
        target.tvConsumptionAmount = null;
        target.tvConsumptionTimes = null;
        target.tvConsumptionNumber = null;
        target.tvConsumptionFrequency = null;
        target.tvRecentConsumptionDate = null;
        target.layoutCommon = null;
        target.tvCommonSize = null;
        target.labelFlowLayout = null;
        target.tvRemark = null;
        target.tvRegularPhone = null;
        target.tvEmail = null;

        // Listeners are removed through the saved views, since the five row views have no activity
        // field to reach them through. Each saved reference is then dropped.
        viewTvMobile.setOnClickListener(null);
        viewTvMobile = null;
        viewLayoutPurchaseRecord.setOnClickListener(null);
        viewLayoutPurchaseRecord = null;
        viewTvRegularPhone.setOnClickListener(null);
        viewTvRegularPhone = null;

        viewLayoutIntegralAdjust.setOnClickListener(null);
        viewLayoutIntegralAdjust = null;
        viewLayoutMemberDeposit.setOnClickListener(null);
        viewLayoutMemberDeposit = null;
        viewLayoutIntegralDetail.setOnClickListener(null);
        viewLayoutIntegralDetail = null;
        viewLayoutBalanceRecord.setOnClickListener(null);
        viewLayoutBalanceRecord = null;
        viewLayoutCoupon.setOnClickListener(null);
        viewLayoutCoupon = null;
    }
}
