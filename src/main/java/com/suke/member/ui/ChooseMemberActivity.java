/*
 * Shows a pageable list of members for picking one or more, and returns the picks to the calling
 * screen as a serializable list under the "data" extra. initData builds one
 * MemberSearchConditionParams that each query in this class sends: the sort popup, day-range tabs,
 * order toggle and filter drawer each edit it and then call refreshMembers, which restarts at page
 * 1, while load-more reuses it with the page number advanced. The presenter answers through
 * showSearchResult or showError, which fill the list, date header, totals row and selection count.
 * Picks made in the separate search screen come back through onActivityResult and are returned the
 * same way.
 */
package com.suke.member.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.suke.entry.vip.MemberConditionEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.MemberChooseAdapter;
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.service.IMemberService;
import com.suke.member.ui.search.MemberSearchChooseActivity;
import com.suke.member.ui.widget.MemberDatePickerPopupView;
import com.suke.member.ui.widget.MemberSortPopupView;
import com.suke.member.ui.widget.screen.MemberListDrawerPopupView;

import app.base.time.DateUtils;
import app.common.widget.RecyclerHelper;
import app.common.util.Logger;
import app.modules.member.constant.MemberSearchType;
import app.modules.member.mvp.presenter.MemberSearchPresenter;
import app.modules.member.mvp.view.MemberSearchView;
import app.member.module.ui.AppBarOffsetListener;
import app.member.module.ui.MemberDateSelectCallback;
import app.member.module.ui.MemberSortViewCallback;
import app.member.module.ui.filter.MemberFilterHelper;
import core.common.util.helper.AppUtils;
import com.annimon.stream.Stream;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 会员选择、搜索
 */
public class ChooseMemberActivity extends DSActivity<MemberSearchView, MemberSearchPresenter>
        implements MemberSearchView, MemberListDrawerPopupView.MemberListConfirmListener, MemberListDrawerPopupView.MemberListResetListener {

    @BindView(R2.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R2.id.view_member_edit)
    public View memberEditView;
    @BindView(R2.id.view_member_add)
    public View memberAddView;
    @BindView(R2.id.top_right_edit_layout)
    public View topRightEditLayout;
    @BindView(R2.id.layout_sort_date_header)
    public View layoutSortDateHeader;
    @BindView(R2.id.layout_list_total)
    public View layoutListTotal;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public JSwipeRefreshLayout refreshLayout;

    @BindView(R2.id.tv_top_right_sort_name)
    public TextView tvTopRightSortName;
    @BindView(R2.id.tv_top_tips_name)
    public TextView tvTopTipsName;
    @BindView(R2.id.tv_filter_result)
    public TextView tvFilterResult;
    @BindView(R2.id.tv_sort_name)
    public TextView tvSortName;
    @BindView(R2.id.tv_right_order_name)
    public TextView tvRightOrderName;
    @BindView(R2.id.iv_order)
    public ImageView ivOrder;

    /**
     * Selection bar: the count text and select-all icon, both rewritten by updateSelectionState.
     */
    @BindView(R2.id.tv_selection_number)
    public TextView tvSelectionNumber;
    @BindView(R2.id.iv_selection_all)
    public ImageView ivSelectionAll;

    // 上方显示结果
    @BindView(R2.id.tv_left_total_value)
    public TextView tvLeftTotalValue;
    @BindView(R2.id.tv_right_total_value)
    public TextView tvRightTotalValue;

    /**
     * Three preset range tabs plus the custom date tab; each range handler marks one and clears
     * the other three, and showSearchResult relabels the presets by sort type.
     */
    @BindView(R2.id.tv_sort_day_left)
    public TextView tvSortDayLeft;
    @BindView(R2.id.tv_sort_day_center)
    public TextView tvSortDayCenter;
    @BindView(R2.id.tv_sort_day_right)
    public TextView tvSortDayRight;
    @BindView(R2.id.tv_custom_sort_date)
    public TextView tvCustomSortDate;

    @BindView(R2.id.layout_sort_filter)
    public View layoutSortFilter;

    @BindView(R2.id.iv_back)
    public ImageView ivBack;

    /**
     * Assigned by the ARouter injector. initData dereferences it, so the injection must have run
     * first.
     */
    public IMemberService memberService;

    /**
     * Shared query state holding sort type, order, date range, company, paging and filter choices;
     * applySearchParams swaps in a new instance.
     */
    public MemberSearchConditionParams searchParams;
    public MemberChooseAdapter memberAdapter;
    /**
     * Server-side total from the last result, not the count of loaded rows; updateSelectionState
     * measures selections against it.
     */
    public int total;
    public MemberSearchType sortType;

    public BasePopupView sortPopup;
    public BasePopupView datePopup;

    public MemberFilterHelper filterHelper;

    // 当前页
    public int pageNum = 1;

    public RecyclerHelper listHelper;

    /**
     * True while the sort name and date tip replace the edit layout; enterEditMode and
     * exitEditMode swap views only when this flag changes.
     */
    public boolean editMode = false;

    /**
     * Mirror of the select-all checkbox, recomputed by updateSelectionState and read by
     * onSelectionAllClick to choose the next state.
     */
    public boolean allSelected = false;

    // 供外部回调类访问
    public static MemberSearchType getSortType(ChooseMemberActivity activity) {
        return activity.sortType;
    }

    /**
     * Returns its argument for chaining; searchParams and the labels stay unchanged until
     * applySortType runs.
     */
    public static MemberSearchType setSortType(ChooseMemberActivity activity, MemberSearchType type) {
        activity.sortType = type;
        return type;
    }

    /**
     * Run after setSortType so the new type reaches searchParams and the labels; reloading is a
     * separate call.
     */
    public static void applySortTypeFor(ChooseMemberActivity activity) {
        activity.applySortType();
    }

    public static void refreshMembersFor(ChooseMemberActivity activity) {
        activity.refreshMembers();
    }

    public static MemberSearchConditionParams getSearchParams(ChooseMemberActivity activity) {
        return activity.searchParams;
    }

    public static BasePopupView setSortPopup(ChooseMemberActivity activity, BasePopupView popup) {
        activity.sortPopup = popup;
        return popup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_member;
    }

    @Override
    public MemberSearchPresenter createPresenter() {
        return new MemberSearchPresenter();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Order matters: searchParams must exist before applySortType, which writes into it and may
     * fill the default range, and before createSortPopup and the adapter, which read its search
     * type; listHelper must exist before the first refresh, since refreshMembers dereferences it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        memberEditView.setVisibility(View.INVISIBLE);
        memberAddView.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        layoutListTotal.setVisibility(View.GONE);
        layoutSortDateHeader.setVisibility(View.GONE);

        // Starts on NEW_UPDATE with order 0; applySortType then clears both dates for this type,
        // so the first query has no date bound.
        sortType = MemberSearchType.NEW_UPDATE;
        searchParams = new MemberSearchConditionParams();
        searchParams.pageNum(pageNum);
        searchParams.pageSize(100);
        searchParams.setCompanyId(memberService.getDeviceInfo().getCompanyId());
        searchParams.setSearchType(sortType.getTypeValue());
        searchParams.setOrder(0);
        applySortType();

        initFilterHelper();
        createSortPopup();
        createDatePopup();
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        memberAdapter = new MemberChooseAdapter(new ArrayList<>(), searchParams.getSearchType());
        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout, memberAdapter);
        // Only taps on a row's layout_content toggle selection, keyed by the id of the member at
        // position i; taps on other child views do nothing.
        listHelper.addOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
            int id = view1.getId();
            MemberEntry item = memberAdapter.getItem(i);
            if (id == R.id.layout_content) {
                boolean selected = !memberAdapter.isIdSelected(item.getId());
                memberAdapter.setItemSelected(i, selected);
                updateSelectionState();
            }
        });
        listHelper.addRefreshListener(this::refreshMembers);
        listHelper.addLoadMoreListener(this::loadMembers);
        // Advances the page for the next load-more query; showError steps it back if that page
        // fails.
        listHelper.addOnPageNumberChangedListener(() -> {
            pageNum += 1;
            searchParams.pageNum(pageNum);
        });
        updateFilterResult();
        refreshLayout.a();
    }

    /**
     * Builds the sort popup with the current search type, anchored to layoutSortFilter, with a
     * callback that is given this activity.
     */
    public final void createSortPopup() {
        BasePopupView popup = new MemberSortPopupView(this, searchParams.getSearchType());
        ((MemberSortPopupView) popup).setOnSortViewCallback(new MemberSortViewCallback(this));
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.atView = layoutSortFilter;
        popupInfo.d = false;
        PopupType popupType;
        if (popup instanceof CenterPopupView) {
            popupType = PopupType.Center;
        } else if (popup instanceof BottomPopupView) {
            popupType = PopupType.Bottom;
        } else {
            popupType = PopupType.AttachView;
        }
        popup.b = popupInfo;
        sortPopup = popup;
    }

    /**
     * Built in initData and rebuilt on demand by onDateSelectClick if null; its date callback is
     * given this activity.
     */
    public final void createDatePopup() {
        BasePopupView popup = new MemberDatePickerPopupView(this);
        ((MemberDatePickerPopupView) popup).setOnDateSelectCallback(new MemberDateSelectCallback(this));
        PopupInfo popupInfo = new PopupInfo();
        PopupType popupType = PopupType.Bottom;
        if (popup instanceof CenterPopupView) {
            popupType = PopupType.Center;
        } else {
            popupType = PopupType.Bottom;
        }
        popup.b = popupInfo;
        datePopup = popup;
    }

    /**
     * This activity is passed in three argument positions alongside memberService; it implements
     * the drawer's confirm and reset listeners.
     */
    public final void initFilterHelper() {
        filterHelper = new MemberFilterHelper();
        filterHelper.init(this, memberService, this, this);
    }

    /**
     * 显示筛选
     */
    @OnClick(R2.id.layout_filter_view)
    public void filterViewClick() {
        // Re-creates the helper if it was never set; if the helper built no popup view, the click
        // is ignored.
        if (filterHelper == null) {
            initFilterHelper();
        }
        if (filterHelper.popupView == null) {
            return;
        }
        filterHelper.popupView.q();
    }

    /**
     * 搜索
     */
    @OnClick(R2.id.btn_goods_search)
    public void goodsSearchClick() {
        // Request code 1000 is matched in onActivityResult, which passes the search screen's picks
        // straight back.
        navigateTo(MemberSearchChooseActivity.class, 1000);
    }

    /**
     * 确定选择
     */
    @OnClick(R2.id.btn_choose_ok)
    public void onChooseOkClick() {
        returnSelectedMembers(memberAdapter.getSelectedItems());
    }

    /**
     * An empty selection shows a toast and keeps the screen open; otherwise the list goes back
     * under "data" with RESULT_OK and the activity finishes. The cast needs the list's runtime
     * class to implement Serializable, or it throws ClassCastException.
     */
    public final void returnSelectedMembers(List<MemberEntry> members) {
        if (AppUtils.isEmpty(members)) {
            showToast("请选择会员");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) members);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1000 with non-null data is forwarded; an empty list
        // from it still ends in the toast.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                List<MemberEntry> selected = (List<MemberEntry>) data.getSerializableExtra("data");
                returnSelectedMembers(selected);
            }
        }
    }

    /**
     * 关闭
     */
    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /**
     * 进入编辑模式
     */
    public static void enterEditMode(ChooseMemberActivity activity) {
        if (!activity.editMode) {
            activity.tvTopRightSortName.setVisibility(View.VISIBLE);
            activity.topRightEditLayout.setVisibility(View.INVISIBLE);

            activity.tvTopTipsName.setVisibility(View.VISIBLE);
            String startDate = activity.searchParams.getStartDate();
            String endDate = activity.searchParams.getEndDate();
            if (startDate == null || endDate == null) {
                activity.tvTopTipsName.setText("所有日期");
            } else {
                // For RECENT_BIRTHDAY both dates are parsed and reformatted through AppUtils
                // before display; other types show the stored strings as they are.
                if (activity.sortType == MemberSearchType.RECENT_BIRTHDAY) {
                    // 近期生日需要特殊处理下
                    startDate = AppUtils.formatMillis(AppUtils.parseDate(startDate).getTime());
                    endDate = AppUtils.formatMillis(AppUtils.parseDate(endDate).getTime());
                }
                activity.tvTopTipsName.setText(startDate + "~" + endDate);
            }
        }
        activity.editMode = true;
    }

    /**
     * 退出编辑模式
     */
    public static void exitEditMode(ChooseMemberActivity activity) {
        // Undoes enterEditMode's swap only when edit mode was on, and hides the date tip with GONE
        // so it takes no space.
        if (activity.editMode) {
            activity.tvTopRightSortName.setVisibility(View.INVISIBLE);
            activity.topRightEditLayout.setVisibility(View.VISIBLE);

            activity.tvTopTipsName.setVisibility(View.GONE);
        }
        activity.editMode = false;
    }

    /**
     * 选择日期时间
     */
    @OnClick(R2.id.layout_custom_sort_date)
    public void onDateSelectClick(View view) {
        // Marks the custom tab and clears the presets; no query is sent here, and the date popup
        // is created first if it is missing.
        tvCustomSortDate.setSelected(true);
        tvSortDayLeft.setSelected(false);
        tvSortDayCenter.setSelected(false);
        tvSortDayRight.setSelected(false);

        if (datePopup == null) {
            createDatePopup();
        }
        datePopup.q();
    }

    /**
     * 选择近30天的范围
     */
    @OnClick(R2.id.tv_sort_day_left)
    public void onDayLeftClick(View view) {
        setSortDayLeftRange();
        refreshMembers();
    }

    /**
     * Sets the filter only and does not query. applySortType calls this during initData before
     * listHelper exists, where refreshMembers would fail, so each click handler refreshes on its
     * own.
     */
    public final void setSortDayLeftRange() {
        tvSortDayLeft.setSelected(true);
        tvCustomSortDate.setSelected(false);
        tvSortDayCenter.setSelected(false);
        tvSortDayRight.setSelected(false);

        // Puts the custom tab back to "选择日期" at R.dimen.text_size_small, read in pixels to match
        // COMPLEX_UNIT_PX.
        tvCustomSortDate.setText("选择日期");
        tvCustomSortDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_small));
        String startDate, endDate;
        // Birthday sort looks forward and other types look back. Example: birthday runs from today
        // to getDateByOffset(15), which is today plus 14, so 15 days counting today; otherwise
        // today minus 29 to today, 30 days.
        if (searchParams.getSearchType() == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            String today = AppUtils.getToday();
            // 近15天：从今天到+15天
            startDate = today;
            endDate = getDateByOffset(15);
        } else {
            // 近30天
            startDate = getDateByOffset(-30);
            endDate = AppUtils.getToday();
        }
        searchParams.setStartDate(startDate);
        searchParams.setEndDate(endDate);
    }

    /**
     * 选择近60天的范围
     */
    @OnClick(R2.id.tv_sort_day_center)
    public void onDayCenterClick(View view) {
        // Same steps as setSortDayLeftRange with longer spans, then reloads at once: birthday
        // covers today to today+29, other types today-59 to today.
        tvSortDayCenter.setSelected(true);
        tvCustomSortDate.setSelected(false);
        tvSortDayLeft.setSelected(false);
        tvSortDayRight.setSelected(false);

        tvCustomSortDate.setText("选择日期");
        tvCustomSortDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_small));
        String startDate, endDate;
        if (searchParams.getSearchType() == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            String today = AppUtils.getToday();
            // 近30天：从今天到+30天
            startDate = today;
            endDate = getDateByOffset(30);
        } else {
            // 近60天
            startDate = getDateByOffset(-60);
            endDate = AppUtils.getToday();
        }
        searchParams.setStartDate(startDate);
        searchParams.setEndDate(endDate);
        refreshMembers();
    }

    /**
     * 选择近90天的范围
     */
    @OnClick(R2.id.tv_sort_day_right)
    public void onDayRightClick(View view) {
        // Birthday covers today to today+59; other types today-89 to today, 90 days counting
        // today; then page 1 is reloaded.
        tvSortDayRight.setSelected(true);
        tvCustomSortDate.setSelected(false);
        tvSortDayLeft.setSelected(false);
        tvSortDayCenter.setSelected(false);

        tvCustomSortDate.setText("选择日期");
        tvCustomSortDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_small));
        String startDate, endDate;
        if (searchParams.getSearchType() == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            String today = AppUtils.getToday();
            // 近60天：从今天到+60天
            startDate = today;
            endDate = getDateByOffset(60);
        } else {
            // 近90天
            startDate = getDateByOffset(-90);
            endDate = AppUtils.getToday();
        }
        searchParams.setStartDate(startDate);
        searchParams.setEndDate(endDate);
        refreshMembers();
    }

    /**
     * 计数规则：包括今天
     *
     * @param i 偏移日期
     * @return 日期
     */
    public final String getDateByOffset(int i) {
        // Counts inclusively from today: 30, 60, 15, 7, -30, -60 and -90 move one day less than
        // their size, so 30 gives today+29 and -90 gives today-89. 0 gives today, 1 gives today+1,
        // and any other value returns an empty string.
        String today = AppUtils.formatDate(new Date());
        String date = "";
        switch (i) {
            case 0:
                date = today;
                break;
            case 30:
                date = DateUtils.addDays(today, 29);
                break;
            case 7:
                date = DateUtils.addDays(today, 6);
                break;
            case 1:
                date = DateUtils.addDays(today, 1);
                break;
            case 15:
                date = DateUtils.addDays(today, 14);
                break;
            case -30:
                // -29 ~ 0
                date = DateUtils.addDays(today, -29);
                break;
            case 60:
                date = DateUtils.addDays(today, 59);
                break;
            case -60:
                // -59 ~ 0
                date = DateUtils.addDays(today, -59);
                break;
            case -90:
                // -89 ~ 0
                date = DateUtils.addDays(today, -89);
                break;
        }
        return date;
    }

    /**
     * 切换升序/降序（默认降序）
     */
    @OnClick(R2.id.layout_sort_text)
    public void onSortTextClick(View view) {
        // Any order other than 0 becomes 0, and 0 becomes 1; the arrow view updates before the
        // params, then the list restarts at page 1.
        int newOrder = searchParams.getOrder() == 0 ? 1 : 0;
        updateOrderView(newOrder);
        searchParams.setOrder(newOrder);
        refreshMembers();
    }

    /**
     * 查看更多排序
     */
    @OnClick(R2.id.layout_search_sort)
    public void onSearchSortClick(View view) {
        if (sortPopup == null) {
            createSortPopup();
        }
        sortPopup.q();
    }

    /**
     * Runs on any EventBus post tagged "refresh_member_list"; the String payload is ignored.
     */
    @Subscriber(tag = "refresh_member_list")
    public void refreshData(String event) {
        refreshMembers();
    }

    public final void refreshMembers() {
        // The layout is null-checked but listHelper is not, so a call before initData builds the
        // helper throws NullPointerException.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        // The helper is reset before pageNum and pageSize go back to page 1. pageSize must match
        // the 100 set in initData.
        listHelper.reset();
        // 还原第一页
        pageNum = 1;
        searchParams.pageNum(pageNum);
        searchParams.pageSize(100);
        // Results arrive in showSearchResult or showError.
        presenter.searchMembers(searchParams);
    }

    public final void loadMembers() {
        // Sends the same params with whatever pageNum the page-number listener left; nothing is
        // reset.
        presenter.searchMembers(searchParams);
    }

    /**
     * 会员级别多选
     */
    @Override
    public void onConfirm(MemberSearchConditionParams param) {
        Logger.log("ChooseMemberActivity", "onMemberLevelScreenConfirmClick--param:" + param.buildToJson());
        // Confirm and reset both go through applySearchParams, so a reset still keeps the current
        // sort, order, dates and company.
        applySearchParams(param);
    }

    /**
     * Copies sort type, order, date range and company id from the old params onto the drawer's
     * object, then adopts it; paging fields are not copied because refreshMembers sets page 1 and
     * size 100 right after.
     */
    public final void applySearchParams(MemberSearchConditionParams param) {
        param.setSearchType(searchParams.getSearchType());
        param.setOrder(searchParams.getOrder());
        param.setStartDate(searchParams.getStartDate());
        param.setEndDate(searchParams.getEndDate());
        param.setCompanyId(searchParams.getCompanyId());
        this.searchParams = param;
        refreshMembers();
        updateFilterResult();
    }

    /**
     * Builds the label from store titles, or "所有会员" when no stores are chosen, then appends level
     * titles after " · ". Example: stores North and South with level Gold read "North · South ·
     * Gold". With null params the label is cleared.
     */
    public final void updateFilterResult() {
        String condition = "";
        StringBuilder builder = new StringBuilder();
        if (searchParams != null) {
            // 门店
            if (!AppUtils.isEmpty(searchParams.getStoreIds())) {
                ScreenGroup group = memberService.getTertiaryScreenGroup();
                builder.append(joinTags(group.getTags(), searchParams.getStoreIds()));
            } else {
                builder.append("所有会员");
            }
            // 会员级别
            if (!AppUtils.isEmpty(searchParams.getLevels())) {
                ScreenGroup group = memberService.getSecondaryScreenGroup();
                builder.append(" · ");
                builder.append(joinTags(group.getTags(), searchParams.getLevels()));
            }
            condition = builder.toString();
        }
        tvFilterResult.setText(condition);
    }

    /**
     * Keeps tags whose value appears in values, in the tags' own order, and joins their titles
     * with " · "; the empty seed lets the first title stand alone. Example: tags (1,North),
     * (2,South), (3,East) with values [3,1] give "North · East". Empty values return "".
     */
    public final String joinTags(List<ScreenElement> tags, List<String> values) {
        if (AppUtils.isEmpty(values)) {
            return "";
        }
        return Stream.of(tags)
                .filter(item -> values.contains(item.getValue()))
                .map(ScreenElement::getTitle)
                .reduce("", (s, l) -> {
                    if (TextUtils.isEmpty(s)) {
                        return l;
                    }
                    return s + " · " + l;
                });
    }

    /**
     * 重置多选
     */
    @Override
    public void onReset(MemberSearchConditionParams params) {
        Logger.log("ChooseMemberActivity", "onMemberLevelScreenResetClick--param:" + params.buildToJson());
        applySearchParams(params);
    }

    /**
     * 全选
     */
    @OnClick(R2.id.layout_selection_all)
    public void onSelectionAllClick() {
        // Toggles from the stored checkbox state rather than asking the adapter, so
        // updateSelectionState must keep the two in step.
        boolean newSelected = !allSelected;
        memberAdapter.setAllSelected(newSelected);
        updateSelectionState();
    }

    /**
     * 更新数量
     */
    public final void updateSelectionState() {
        // When the adapter reports all selected, the count shown is the server total, which can
        // exceed the loaded rows: total 250 with 100 rows loaded shows 250. Otherwise it counts
        // adapter selections. Selected at or above total ticks the box, except that 0 of 0 leaves
        // it unticked.
        int selected;
        if (memberAdapter.isAllSelected()) {
            selected = total;
        } else {
            selected = memberAdapter.getSelectedCount();
        }
        tvSelectionNumber.setText("已选择（" + selected + "）");
        allSelected = selected >= total;
        if (selected == 0 && total == 0) {
            // 无数据时
            allSelected = false;
        }
        int iconRes = allSelected ? com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_checked : com.qmuiteam.qmui.R.drawable.qmui_icon_checkbox_normal;
        ivSelectionAll.setImageResource(iconRes);
    }

    public final void applySortType() {
        // Null falls back to NEW_UPDATE. Each call resets order to 0 and the arrow view; the three
        // date-based types get the default left range, others clear both dates so the query has no
        // date bound.
        if (sortType == null) {
            // 默认最新更新
            sortType = MemberSearchType.NEW_UPDATE;
        }
        searchParams.setSearchType(sortType.getTypeValue());
        searchParams.setOrder(0);

        tvSortName.setText(sortType.getName());
        tvTopRightSortName.setText(sortType.getName());

        updateOrderView(0);

        if (sortType == MemberSearchType.SALES_VOLUME ||
                sortType == MemberSearchType.SALES_NUMBER ||
                sortType == MemberSearchType.RECENT_BIRTHDAY) {
            // 默认选中左侧日期范围
            setSortDayLeftRange();
        } else {
            searchParams.setStartDate(null);
            searchParams.setEndDate(null);
        }
    }

    public final void updateOrderView(int order) {
        // 0 shows "最多" with the down arrow; any other value shows "最少" with the up arrow.
        String orderName = order == 0 ? "最多" : "最少";
        int orderRes = order == 0 ? R.drawable.icon_filter_down : R.drawable.icon_filter_up;
        ivOrder.setImageResource(orderRes);
        tvRightOrderName.setText(orderName);
    }

    @Override
    public void showError(String error) {
        // A failed load-more steps back, so the next one asks for the same page again.
        if (pageNum > 1) {
            // A page-1 failure leaves pageNum at 1.
            pageNum--;
            searchParams.pageNum(pageNum);
        }
        listHelper.loadFailed();
        showToast(error);
    }

    /**
     * 显示列表
     */
    @Override
    public void showSearchResult(MemberConditionEntry result) {
        // A null result changes nothing: list, totals and selection count keep their previous
        // values.
        if (result == null) {
            return;
        }
        // 显示总结果
        total = result.getTotal();
        memberAdapter.setDisplayType(searchParams.getSearchType().intValue());
        listHelper.setData(result.getList());

        // A null search type counts as 0 for the header and totals checks below.
        int type = searchParams.getSearchType() == null ? 0 : searchParams.getSearchType();
        if (type == MemberSearchType.SALES_VOLUME.getTypeValue() ||
                type == MemberSearchType.SALES_NUMBER.getTypeValue() ||
                type == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            // The date header shows for sales volume, sales number and birthday; birthday's labels
            // are then replaced with 15, 30 and 60 day ones matching its forward ranges.
            layoutSortDateHeader.setVisibility(View.VISIBLE);
            tvSortDayLeft.setText("30天");
            tvSortDayCenter.setText("60天");
            tvSortDayRight.setText("90天");
        } else {
            layoutSortDateHeader.setVisibility(View.GONE);
        }
        if (type == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            tvSortDayLeft.setText("近15天");
            tvSortDayCenter.setText("近30天");
            tvSortDayRight.setText("近60天");
        }

        // The totals row shows for four types: sales volume and sales number show the same two
        // totals in swapped positions, balance shows incoming and balance in yuan, and integral
        // shows cost and total points.
        if (type == MemberSearchType.SALES_VOLUME.getTypeValue() ||
                type == MemberSearchType.SALES_NUMBER.getTypeValue() ||
                type == MemberSearchType.CURRENT_BALANCE.getTypeValue() ||
                type == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
            layoutListTotal.setVisibility(View.VISIBLE);
            if (type == MemberSearchType.SALES_VOLUME.getTypeValue()) {
                tvLeftTotalValue.setText(AppUtils.formatAmount(result.getTotalConsumptionPrice()) + "元");
                tvRightTotalValue.setText(result.getTotalConsumptionNum() + "次");
            } else if (type == MemberSearchType.SALES_NUMBER.getTypeValue()) {
                tvLeftTotalValue.setText(result.getTotalConsumptionNum() + "次");
                tvRightTotalValue.setText(AppUtils.formatAmount(result.getTotalConsumptionPrice()) + "元");
            } else if (type == MemberSearchType.CURRENT_BALANCE.getTypeValue()) {
                tvLeftTotalValue.setText(AppUtils.formatAmount(result.getTotalIncoming()) + "元");
                tvRightTotalValue.setText(AppUtils.formatAmount(result.getTotalBalance()) + "元");
            } else if (type == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
                tvLeftTotalValue.setText(result.getTotalCostIntegral() + "分");
                tvRightTotalValue.setText(result.getTotalIntegral() + "分");
            }
        } else {
            layoutListTotal.setVisibility(View.GONE);
        }
        // Runs last so the count is measured against the total just received.
        updateSelectionState();
    }
}
