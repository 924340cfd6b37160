/*
 * Shows one member's recharge history: a header built from the MemberEntry passed in the intent, a
 * paged list filled by the presenter, and a filter drawer. loadFirstPage resets paging and puts
 * the member id onto the shared param before asking the presenter; later pages reuse that param
 * once the page-number listener has advanced it. Confirming or resetting the filter replaces param
 * and reloads from page one. A deleted row is removed only when onDeleteResult reports success for
 * the position held in deletePosition.
 */
package com.suke.member.ui.details;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.vip.DepositHistoryEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.DepositHistoryAdapter;
import com.suke.member.params.DepositHistoryParam;
import com.suke.member.service.IMemberService;
import com.suke.member.ui.widget.screen.RechargeRecordDrawerPopupView;

import app.common.dialog.ConfirmDialog;
import app.common.widget.RecyclerHelper;
import app.module.member.mvp.contract.DepositHistoryPresenter;
import app.module.member.mvp.contract.DepositHistoryView;
import app.module.member.mvp.presenter.DepositHistoryPresenterImpl;
import app.module.member.ui.listener.DeleteHistoryListener;
import e.c.a.a.StringUtils;
import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 充值记录
 */
public class DepositHistoryActivity extends DSActivity<DepositHistoryView, DepositHistoryPresenter>
        implements DepositHistoryView, RechargeRecordDrawerPopupView.OnConfirmClickListener,
        RechargeRecordDrawerPopupView.OnResetClickListener {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Filled by the ARouter injector from its route path; initData hands it to the filter drawer.
     */
    public IMemberService memberService;

    /**
     * Page counter starting at 1, kept in step with param's own page number: the page-number
     * listener raises both, loadFirstPage puts both back to 1.
     */
    public int pageNum = 1;
    /**
     * Query sent for every page; its page number and member id are rewritten before loads, and the
     * filter drawer can replace the whole object.
     */
    public DepositHistoryParam param = new DepositHistoryParam();
    public DepositHistoryAdapter adapter;
    public RecyclerHelper listHelper;
    public String memberId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_history;
    }

    public static DepositHistoryAdapter getAdapter(DepositHistoryActivity activity) {
        return activity.adapter;
    }

    @Override
    public DepositHistoryPresenter createPresenter() {
        return new DepositHistoryPresenterImpl();
    }

    /**
     * Row picked for deletion; -1 means none, so onDeleteResult removes nothing until
     * setDeletePosition has stored a real index.
     */
    public int deletePosition = -1;


    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        if (getIntent() != null) {
            // Without a MemberEntry under "details" the screen closes, but finish() does not
            // return from this method, so the list setup below still runs with memberId left null.
            MemberEntry entry = (MemberEntry) getIntent().getSerializableExtra("details");
            if (entry == null) {
                finish();
            } else {
                memberId = entry.getId();

                QMUIRadiusImageView ivHead = findViewById(R.id.iv_vip_head);
                AppUtils.loadImage(DepositHistoryActivity.this, entry.getImage(), ivHead);
                TextView tvName = findViewById(R.id.tv_vip_name);
                TextView tvNumber = findViewById(R.id.tv_vip_number);
                TextView tvRecharge = findViewById(R.id.tv_center_label);
                TextView tvRemain = findViewById(R.id.tv_center_value);
                TextView tvTotalHint = findViewById(R.id.tv_bottom_label);
                TextView tvTotal = findViewById(R.id.tv_bottom_value);
                tvName.setText(entry.getName());
                tvNumber.setText(entry.getTelephone());
                tvRecharge.setText("当前余额：");
                // Balance and lifetime recharge total are formatted by AppUtils and suffixed with
                // the yuan unit.
                tvRemain.setText(AppUtils.formatAmount(entry.getBalance()) + "元");
                tvTotalHint.setText("累计充值：");
                tvTotal.setText(AppUtils.formatAmount(entry.getTotalIncoming()) + "元");
            }
        }

        adapter = new DepositHistoryAdapter(new ArrayList<>());
        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout, adapter);
        listHelper.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_data, null));
        listHelper.addOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.layout_history_item) {

            } else if (view.getId() == R.id.btn_delete_history) {
                // Asks for confirmation first, warning that the member's balance drops by the
                // deleted amount; DeleteHistoryListener receives the tapped row's adapter
                // position.
                new ConfirmDialog(DepositHistoryActivity.this).show("温馨提示", "删除此充值记录后，会员余额将减去对应金额，请谨慎操作", new DeleteHistoryListener(DepositHistoryActivity.this, position));
            }
        });

        listHelper.addRefreshListener(this::loadFirstPage);

        // Fetches only after pageNum has moved past 1, so a load-more never asks for page one
        // again; that page comes from loadFirstPage. For example, after page 1 arrives and the
        // counter becomes 2, load-more sends param with page 2.
        listHelper.addLoadMoreListener(() -> {
            if (pageNum > 1) {
                presenter.loadDepositHistory(param);
            }
        });

        // Advances the counter and the query together so the next load-more asks for the following
        // page.
        listHelper.addOnPageNumberChangedListener(() -> {
            pageNum++;
            param.pageNum(pageNum);
        });

        // The drawer reports filter choices through onConfirmClick and onResetClick, which this
        // activity implements.
        RechargeRecordDrawerPopupView popupView = new RechargeRecordDrawerPopupView(Objects.requireNonNull(this), memberService, getSupportFragmentManager());
        BasePopupView basePopupView = popupView;
        popupView.addOnRechargeRecordScreenConfirmClickListener(this);
        popupView.addOnRechargeRecordScreenResetClickListener(this);
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.o = (PopupPosition.Right);
        popupInfo.p = (false);
        // the popup type is looked up here but not stored
        if (basePopupView instanceof CenterPopupView) {
            PopupType popupType = PopupType.Center;
        } else if (basePopupView instanceof BottomPopupView) {
            PopupType popupType = PopupType.Bottom;
        } else if (basePopupView instanceof AttachPopupView) {
            PopupType popupType = PopupType.AttachView;
        } else if (basePopupView instanceof ImageViewerPopupView) {
            PopupType popupType = PopupType.ImageViewer;
        } else if (basePopupView instanceof PositionPopupView) {
            PopupType popupType = PopupType.Position;
        }
        popupView.b = (popupInfo);
        titlebar.setRightTextOnClickListener(v -> popupView.q());

        titlebar.setBackViewOnClickListener(v -> finish());
        refreshLayout.a();
    }

    /**
     * Restarts from page one: shows the spinner when the view is bound, clears the helper, rewinds
     * both page counters and puts memberId onto whichever param is current.
     */
    public final void loadFirstPage() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        listHelper.reset();
        pageNum = 1;
        param.pageNum(1);
        param.setMemberId(memberId);
        presenter.loadDepositHistory(param);
    }

    @Override
    public void showMessage(String message) {
        showWarning(message);
    }

    @Override
    public void onRetryClick() {
        dismissDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Results arriving after the screen starts finishing are dropped, so the list is not touched
     * while it closes.
     */
    @Override
    public void showHistory(List<DepositHistoryEntry> historyList) {
        if (isFinishing()) {
            return;
        }
        listHelper.setData(historyList);
    }

    @Override
    public void onDepositHistoryError(String error) {
        if (isFinishing()) {
            return;
        }
        listHelper.loadFailed();
        showToast(error);
    }

    public static int setDeletePosition(DepositHistoryActivity activity, int position) {
        activity.deletePosition = position;
        return position;
    }

    @Override
    public void onDeleteResult(Boolean result) {
        // Removes only on an explicit TRUE, so null or false leave the row in place;
        // deletePosition is not cleared afterwards.
        if (Boolean.TRUE.equals(result) && this.deletePosition >= 0) {
            adapter.remove(deletePosition);
        }
    }

    @Override
    public void onConfirmClick(DepositHistoryParam condition) {
        StringUtils.appendAndLog(condition, StringUtils.newBuilder("onRechargeRecordScreenConfirmClick--param:"), "DepositHistoryActivity");
        // The drawer's condition becomes the query for all later pages; memberId is set on it here
        // and again in loadFirstPage.
        param = condition;
        listHelper.reset();
        condition.setMemberId(memberId);
        loadFirstPage();
    }

    @Override
    public void onResetClick(DepositHistoryParam condition) {
        // Same path as confirm with a different log label: the reset condition replaces param and
        // the list reloads from page one.
        StringUtils.appendAndLog(condition, StringUtils.newBuilder("onRechargeRecordScreenResetClick--param:"), "DepositHistoryActivity");
        param = condition;
        listHelper.reset();
        condition.setMemberId(memberId);
        loadFirstPage();
    }

}
