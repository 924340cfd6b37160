/*
 * Shows one member's profile, balances, consumption statistics, common sizes and labels, loaded by
 * the presenter for the "memberId" intent extra. initData starts the first load and wires the
 * refresh gesture and the title bar. The presenter answers through showDetailsLoading,
 * hideLoading, onLoadFailed and showMemberDetails; the last one stores the entry in member and
 * fills the views. Click handlers open related screens, some with startActivityForResult under
 * request codes 10001 to 10004, and onActivityResult reloads after a RESULT_OK for codes 10001 to
 * 10003. Handlers that pass the whole entry on return early while member is null.
 */
package com.suke.member.ui.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.DeviceInfo;
import com.suke.entry.RoleEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.service.IMemberService;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.common.util.CacheKey;
import app.module.member.mvp.contract.MemberDetailsPresenter;
import app.module.member.mvp.contract.MemberDetailsView;
import app.module.member.mvp.presenter.MemberDetailsPresenterImpl;
import app.module.member.ui.view.MemberLabelAdapter;
import app.storage.cache.core.util.CacheUtils;
import core.common.util.helper.AppUtils;

import java.util.List;

/**
 * Serves both as the screen and as the MemberDetailsView that the presenter calls back. The view
 * fields below are assigned by MemberDetailsActivity_ViewBinding and set to null again in its
 * unbind.
 */
public class MemberDetailsActivity extends DSActivity<MemberDetailsView, MemberDetailsPresenter> implements MemberDetailsView {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.iv_member_avatar)
    public QMUIRadiusImageView ivAvatar;
    @BindView(R2.id.tv_vip_name)
    public TextView tvName;
    @BindView(R2.id.tv_vip_mobile)
    public TextView tvMobile;
    @BindView(R2.id.iv_we_chat)
    public ImageView ivWeChat;
    @BindView(R2.id.tv_vip_system)
    public TextView tvSystemCreate;
    @BindView(R2.id.tv_vip_level)
    public TextView tvLevel;
    @BindView(R2.id.tv_gender)
    public TextView tvGender;
    @BindView(R2.id.tv_birth_day)
    public TextView tvBirthDay;
    @BindView(R2.id.layoutPurchaseRecord)
    public View layoutPurchaseRecord;
    @BindView(R2.id.layoutCenterView)
    public View layoutCenterView;
    @BindView(R2.id.layoutSecondLine)
    public View layoutSecondLine;
    @BindView(R2.id.center_line)
    public View centerLine;
    @BindView(R2.id.tv_integral_total)
    public TextView tvIntegralTotal;
    @BindView(R2.id.tv_balance_total)
    public TextView tvBalanceTotal;
    @BindView(R2.id.tv_coupous_total)
    public TextView tvCoupousTotal;
    @BindView(R2.id.layoutStatistics)
    public LinearLayout layoutStatistics;
    @BindView(R2.id.tvCustomerUnitPrice)
    public TextView tvCustomerUnitPrice;
    @BindView(R2.id.tvMaterialUnitPrice)
    public TextView tvMaterialUnitPrice;
    @BindView(R2.id.tvJointRate)
    public TextView tvJointRate;
    @BindView(R2.id.tvConsumptionAmount)
    public TextView tvConsumptionAmount;
    @BindView(R2.id.tvConsumptionTimes)
    public TextView tvConsumptionTimes;
    @BindView(R2.id.tvConsumptionNumber)
    public TextView tvConsumptionNumber;
    @BindView(R2.id.tvConsumptionFrequency)
    public TextView tvConsumptionFrequency;
    @BindView(R2.id.tvRecentConsumptionDate)
    public TextView tvRecentConsumptionDate;
    @BindView(R2.id.layoutCommon)
    public LinearLayout layoutCommon;
    @BindView(R2.id.tvCommonSize)
    public TextView tvCommonSize;
    @BindView(R2.id.labelFlowLayout)
    public TagFlowLayout labelFlowLayout;
    @BindView(R2.id.tvRemark)
    public TextView tvRemark;
    @BindView(R2.id.tvRegularPhone)
    public TextView tvRegularPhone;
    @BindView(R2.id.tvEmail)
    public TextView tvEmail;

    /**
     * Holds the last entry given to showMemberDetails. It is null until the first successful load,
     * and again whenever the presenter passes null.
     */
    public MemberEntry member;
    /**
     * Read once from the intent and reused by every reload. The coupon and purchase-record
     * handlers need only this id, so they work before the details arrive.
     */
    public String memberId;

    @Override
    public MemberDetailsPresenter createPresenter() {
        return new MemberDetailsPresenterImpl();
    }

    /**
     * Assigned by MemberDetailsActivity$$ARouter$$Autowired from the route "/app/filter/service";
     * until then it is null, which the try block in initData absorbs.
     */
    public IMemberService memberService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advaned_vip_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();

        memberId = getIntent().getStringExtra("memberId");

        // Starts the first load; the result comes back through showMemberDetails or onLoadFailed.
        presenter.loadMember(memberId);

        // A pull gesture goes through refreshData, so it reloads the same memberId.
        refreshLayout.setOnPullRefreshListener(this::refreshData);

        titlebar.setBackViewOnClickListener(v -> finish());
        // The edit screen runs under request code 10001, which onActivityResult turns into a
        // reload on RESULT_OK.
        titlebar.setRightTextOnClickListener(v -> {
            Intent intent = new Intent(this, ModifyVipDetailsActivity.class);
            intent.putExtra("pengding", member);
            startActivityForResult(intent, 10001);
        });

        //按角色权限显示积分调整
        try {
            // Any exception here, including a null memberService, is caught and printed. In that
            // case, or when the role entry is null, layoutSecondLine and centerLine keep the
            // visibility the layout gave them; otherwise both follow isUpdateIntegeral together.
            RoleEntry roleEntry = memberService.getRoleEntry();
            if (roleEntry != null) {
                layoutSecondLine.setVisibility(roleEntry.isUpdateIntegeral() ? View.VISIBLE : View.GONE);
                centerLine.setVisibility(roleEntry.isUpdateIntegeral() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the spinner on only if it is not already spinning, since a pull gesture has already
     * started it, then reloads. showMemberDetails or onLoadFailed turns it off.
     */
    public final void refreshData() {
        if (null != refreshLayout && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        presenter.loadMember(memberId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and the coupon list (10004) never cause a reload. With RESULT_OK,
        // codes 10001 (edit), 10002 (points adjust) and 10003 (deposit) each reload the member,
        // and any other code is ignored.
        if (resultCode != Activity.RESULT_OK || requestCode == 10004) {
            return;
        }

        if (requestCode == 10003) {
            refreshData();
        } else if (requestCode == 10001) {
            refreshData();
        } else if (requestCode == 10002) {
            refreshData();
        }
    }

    //会员余额记录
    @OnClick(R2.id.layoutBalanceRecord)
    public void onBalanceRecord(View v) {
        // Needs the loaded entry, which goes to the next screen as the serializable "details"
        // extra.
        if (null == member) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("details", member);
        navigateTo(DepositHistoryActivity.class, bundle);
    }

    //优惠券
    @OnClick(R2.id.layoutCoupon)
    public void onCoupon(View v) {
        // Needs only the id, so it works before the details load. Its result returns under 10004,
        // which onActivityResult drops.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        bundle.putBoolean("header", false);

        Postcard postcard = ARouter.getInstance().build("/app/coupons/list");
        postcard.with(bundle);
        postcard.navigation(this, 10004);
    }

    //积分调整
    @OnClick(R2.id.layoutIntegralAdjust)
    public void onIntegralAdjust(View v) {
        // Request code 10002 makes onActivityResult reload on success, so the point totals
        // refresh.
        if (null == member) {
            return;
        }

        Intent intent = new Intent(this, ModifyPointsActivity.class);
        intent.putExtra("details", member);
        startActivityForResult(intent, 10002);
    }

    //积分详情
    @OnClick(R2.id.layoutIntegralDetail)
    public void onIntegralDetails(View v) {
        if (null == member) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("details", member);
        navigateTo(VipPointsActivity.class, bundle);
    }

    //会员充值
    @OnClick(R2.id.layoutMemberDeposit)
    public void onMemberDeposit(View v) {
        // Request code 10003 makes onActivityResult reload on success, so the balance refreshes.
        if (null == member) {
            return;
        }

        Intent intent = new Intent(this, VipDepositActivity.class);
        intent.putExtra("details", member);
        startActivityForResult(intent, 10003);
    }

    //会员购买记录
    @OnClick(R2.id.layoutPurchaseRecord)
    public void onSeePurchaseRecords(View v) {
        // Needs only memberId, but showMemberDetails makes the row invisible when the source is 0.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        navigateTo(MemberBuyHistoryActivity.class, bundle);
    }

    //会员手机
    @OnClick(R2.id.tv_vip_mobile)
    public void onMemberPhoneClick() {
        if (null == member) {
            return;
        }

        // Copies the full number from the entry, not the masked text shown in tvMobile.
        copyToClipboard(member.getTelephone());
    }

    //常用电话
    @OnClick(R2.id.tvRegularPhone)
    public void onTelephoneClick() {
        if (null == member) {
            return;
        }

        copyToClipboard(member.getWirelinedTelephone());
    }

    public final void copyToClipboard(String text) {
        // Null or empty text leaves the clipboard untouched and shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text is used.
        ClipData mClipData = ClipData.newPlainText((CharSequence) null, text);
        cm.setPrimaryClip(mClipData);
        showToast("已拷贝到剪贴板");
    }


    @Override
    public void showDetailsLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onLoadFailed(String error) {
        // Stops the spinner before warning. The views are not cleared, so a failed reload leaves
        // the earlier details on screen.
        refreshLayout.setRefreshing(false);

        showWarning(error);
    }

    @Override
    public void showMemberDetails(MemberEntry entry) {
        refreshLayout.setRefreshing(false);

        // Stored before the null check, so a null entry also clears member and disables the
        // handlers guarded on it, while the views keep their old contents.
        this.member = entry;

        if (null == this.member) {
            return;
        }

        // A null card becomes empty: name "A" with card "7" gives "A No.7".
        String name = member.getName() + " No." + AppUtils.nullToEmpty(member.getCard());
        tvName.setText(name);

        String mobile = AppUtils.nullToEmpty(member.getTelephone());
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        } else {
            //手机号脱敏
            DeviceInfo device = (DeviceInfo) CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
            // Masking applies only when device info is cached and the number has at least 11
            // characters. It keeps indices 0 to 2 and everything from index 7 on, putting four
            // asterisks in between, so "12345678901" becomes "123****8901". Shorter numbers are
            // shown as they are.
            if (null != device && mobile.length() >= 11) {
                String start = mobile.substring(0, 3);
                String ends = mobile.substring(7, mobile.length());
                mobile = start + "****" + ends;
            }
        }
        tvMobile.setText(mobile);

        tvLevel.setText(AppUtils.nullToEmpty(member.getLevelName()));

        tvGender.setText(AppUtils.nullToEmpty(member.getGender()));
        tvGender.setVisibility(TextUtils.isEmpty(member.getGender()) ? View.GONE : View.VISIBLE);

        String birth = TextUtils.isEmpty(member.getBirthdayMD()) ? "未设置" : member.getBirthdayMD();
        tvBirthDay.setText(birth);
        // An empty birthday sets the placeholder text but hides the view while keeping its space
        // (INVISIBLE); gender uses GONE instead.
        tvBirthDay.setVisibility(TextUtils.isEmpty(member.getBirthdayMD()) ? View.INVISIBLE : View.VISIBLE);

        // The source value drives several sections. With 0, this row is invisible and the totals
        // and common-info blocks are gone. With 1, the WeChat icon replaces the text label. Any
        // other value shows the text label with the second wording.
        layoutPurchaseRecord.setVisibility(member.getSource() != 0 ? View.VISIBLE : View.INVISIBLE);

        if (member.getSource() == 1) {
            ivWeChat.setVisibility(View.VISIBLE);
            tvSystemCreate.setVisibility(View.GONE);
        } else {
            ivWeChat.setVisibility(View.GONE);
            tvSystemCreate.setVisibility(View.VISIBLE);

            tvSystemCreate.setText(member.getSource() == 0 ? "系统" : "手动");
        }

        //头像
        String avatar = member.getImage();
        // An empty image URL leaves whatever avatar was loaded before.
        if (!TextUtils.isEmpty(avatar)) {
            AppUtils.loadImage(this, avatar, ivAvatar);
        }

        if (member.getSource() == 0) {
            layoutCenterView.setVisibility(View.GONE);
        } else {
            layoutCenterView.setVisibility(View.VISIBLE);

            // The integration value is set as it is, while the balance goes through formatAmount
            // before the unit is appended.
            tvIntegralTotal.setText(member.getIntegration());
            tvBalanceTotal.setText(AppUtils.formatAmount(member.getBalance()) + "元");
            tvCoupousTotal.setText(member.getCouponsCount() + "张");
        }

        //统计信息
        layoutStatistics.setVisibility(View.VISIBLE);

        tvCustomerUnitPrice.setText(AppUtils.formatAmount(member.getCustomerPrice()) + "元");
        tvMaterialUnitPrice.setText(AppUtils.formatAmount(member.getCustomerGoodsPrice()) + "元");
        tvJointRate.setText(AppUtils.formatAmount(member.getRelatedRate()));
        tvConsumptionAmount.setText(AppUtils.formatAmount(member.getTotalConsumption()) + "元");
        tvConsumptionTimes.setText(member.getConsumption() + "次");
        tvConsumptionNumber.setText(member.getGoodsNum() + "件");
        tvConsumptionFrequency.setText(AppUtils.formatAmount(member.getConsumptionRate()) + "天/次");

        // A null day count means the member has never bought anything. Otherwise the text shows
        // the day count and the last time. A count of 0 with a consumption count of "3" switches
        // to the "today" wording; a count of 0 with "0" keeps the "0 days ago" form.
        Integer consumptionNumber = member.getConsumptionDay();
        String recent;
        if (null != consumptionNumber) {
            int allConsumption = Integer.parseInt(member.getConsumption());

            recent = consumptionNumber + "天前 " + member.getLastConsumTime();

            if (consumptionNumber == 0 && allConsumption != 0) {
                recent = "今天消费 " + member.getLastConsumTime();
            }
        } else {
            recent = "从未消费";
        }

        tvRecentConsumptionDate.setText(recent);

        if (member.getSource() == 0) {
            layoutCommon.setVisibility(View.GONE);
        } else {
            //常用信息
            layoutCommon.setVisibility(View.VISIBLE);

            String originSizes = AppUtils.nullToEmpty(member.getSizes());
            // Splits on "|", removes duplicates, drops empty pieces, keeps at most five and joins
            // them with commas. For example, "M|L||M|XL" gives "M,L,XL". Because the limit comes
            // after the filter, empty pieces do not use up any of the five places.
            String commonSizes = Stream.of(originSizes.split("\\|"))
                                  .distinct()
                                  .filter((Predicate<String>) it -> !TextUtils.isEmpty(it))
                                  .limit(5L)
                                  .reduce("", (soutStr, subStr) -> {
                                      // The fold starts from "", so the first piece is returned
                                      // bare and no leading comma appears.
                                      if (TextUtils.isEmpty(soutStr)) {
                                          return subStr;
                                      }

                                      return soutStr + "," + subStr;
                                  });
            tvCommonSize.setText(commonSizes);

            //标签
            String commonLabel = member.getMemberLabel();
            if (!TextUtils.isEmpty(commonLabel)) {
                // Labels are neither deduplicated nor filtered, only capped at five. A value such
                // as "|" splits into a zero-length array, so no new adapter is set.
                String[] lables = commonLabel.split("\\|");
                if (lables != null && lables.length != 0) {
                    List<String> labels = Stream.of(lables)
                                           .limit(5L)
                                           .toList();
                    MemberLabelAdapter adapter = new MemberLabelAdapter(this, labels);
                    labelFlowLayout.setAdapter(adapter);
                }
            }
            tvEmail.setText(AppUtils.nullToEmpty(member.getEmail()));
            tvRegularPhone.setText(AppUtils.nullToEmpty(member.getWirelinedTelephone()));
            tvRemark.setText(AppUtils.nullToEmpty(member.getRemark()));
        }
    }
}
