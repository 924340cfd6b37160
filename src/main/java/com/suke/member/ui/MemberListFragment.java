/*
 * Shows a paged member list whose sort type, sort order, date range and store/level filters all
 * live in one shared MemberSearchConditionParams object, searchParams. The order toggle, the three
 * day chips and the filter drawer change searchParams and then call reloadList, which resets
 * paging to page 1 of 100 rows and asks the presenter to search. The presenter answers through
 * showSearchResult or showError. When the list scrolls further, the list helper advances pageIndex
 * and loadMore sends the same params again. initView must run after memberService is injected,
 * because it reads the company id and the filter groups from it.
 */
package com.suke.member.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.DSFragment;
import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.common.widget.VideoGuideView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.suke.entry.vip.MemberConditionEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.adapter.MemberListAdapter;
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.service.IMemberService;
import com.suke.member.ui.add.MemberAddActivity;
import com.suke.member.ui.details.MemberDetailsActivity;
import com.suke.member.ui.edit.VipBatchEditActivity;
import com.suke.member.ui.search.MemberSearchListActivity;
import com.suke.member.ui.widget.MemberDatePickerPopupView;
import com.suke.member.ui.widget.MemberSortPopupView;
import com.suke.member.ui.widget.screen.MemberListDrawerPopupView;

import core.common.util.helper.AppUtils;
import app.common.widget.RecyclerHelper;
import app.common.util.Logger;
import app.base.time.DateUtils;
import app.modules.member.constant.MemberSearchType;
import app.modules.member.mvp.presenter.MemberSearchPresenter;
import app.modules.member.mvp.view.MemberSearchView;
import app.feature.member.callback.AppBarOffsetListener;
import app.feature.member.callback.DateSelectCallback;
import app.feature.member.callback.SortViewCallback;
import app.member.module.ui.filter.MemberFilterHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MemberListFragment extends DSFragment<MemberSearchView, MemberSearchPresenter>
        implements MemberSearchView, MemberListDrawerPopupView.MemberListConfirmListener, MemberListDrawerPopupView.MemberListResetListener {

    @BindView(2131427617)
    public View layoutSortFilter;
    @BindView(2131428009)
    public TextView tvCustomSortDate;
    @BindView(R2.id.tv_sort_day_center)
    public TextView tvSortDayCenter;
    @BindView(R2.id.tv_sort_day_left)
    public TextView tvSortDayLeft;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.tv_sort_day_right)
    public TextView tvSortDayRight;
    @BindView(2131428016)
    public TextView tvSortName;
    @BindView(R2.id.iv_order)
    public ImageView ivOrder;
    @BindView(R2.id.tv_right_order_name)
    public TextView tvRightOrderName;
    @BindView(R2.id.tv_filter_result)
    public TextView tvFilterResult;
    @BindView(R2.id.appBar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.title_guide_view)
    public VideoGuideView titleGuideView;
    @BindView(R2.id.tv_right_total_value)
    public TextView tvRightTotalValue;
    @BindView(R2.id.layout_list_total)
    public View layoutListTotal;
    @BindView(R2.id.layout_sort_date_header)
    public View layoutSortDateHeader;
    @BindView(R2.id.tv_left_total_value)
    public TextView tvLeftTotalValue;
    @BindView(R2.id.tv_top_right_sort_name)
    public TextView tvTopRightSortName;
    @BindView(R2.id.top_right_edit_layout)
    public View topRightEditLayout;
    @BindView(R2.id.tv_top_tips_name)
    public TextView tvTopTipsName;

    // 排序类型
    public MemberSearchType sortType;

    // 列表搜索条件
    public MemberSearchConditionParams searchParams;

    public MemberListAdapter adapter;
    public RecyclerHelper listHelper;

    // 排序
    public BasePopupView sortPopup;
    // 选择日期
    public BasePopupView datePopup;

    // 筛选弹窗
    public MemberFilterHelper filterHelper;

    /**
     * Set by the ARouter injector. initView, updateFilterText and initFilterPopup use it without a
     * null check.
     */
    public IMemberService memberService;

    /**
     * 1-based page counter, kept in step with searchParams.pageNum. reloadList resets it to 1, the
     * page-number listener raises it, and showError lowers it again.
     */
    public int pageIndex = 1;

    /**
     * Guards showSortTips and restoreEditLayout, so each one changes visibilities only when the
     * state actually switches.
     */
    public boolean tipsShowing = false;

    // 静态访问方法
    public static MemberSearchType getSortType(MemberListFragment fragment) {
        return fragment.sortType;
    }

    public static void onSortTypeChanged(MemberListFragment fragment) {
        fragment.applySortType();
    }

    public static void requestReload(MemberListFragment fragment) {
        fragment.reloadList();
    }

    public static MemberSearchConditionParams getSearchParams(MemberListFragment fragment) {
        return fragment.searchParams;
    }

    /**
     * Returns the value it stored. It does not update searchParams or the UI; onSortTypeChanged
     * does that.
     */
    public static MemberSearchType setSortType(MemberListFragment fragment, MemberSearchType sortType) {
        fragment.sortType = sortType;
        return sortType;
    }

    public static BasePopupView setSortPopup(MemberListFragment fragment, BasePopupView sortPopup) {
        fragment.sortPopup = sortPopup;
        return sortPopup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_list;
    }

    @Override
    public MemberSearchPresenter createPresenter() {
        return new MemberSearchPresenter();
    }

    @Override
    public void loadData() {
        setFragmentVisible(true);
    }

    @Override
    public void onRetry() {
        // Only dismisses the dialog; no new search is requested here.
        dismissDialog();
    }

    @Override
    public void initView(View view) {
        // Both rows stay hidden until showSearchResult knows which sort type the data belongs to.
        layoutListTotal.setVisibility(View.GONE);
        layoutSortDateHeader.setVisibility(View.GONE);

        sortType = MemberSearchType.NEW_UPDATE;

        // searchParams must exist before applySortType, which writes into it and reads it when
        // choosing a date range.
        searchParams = new MemberSearchConditionParams();
        searchParams.pageNum(pageIndex);
        searchParams.pageSize(100);
        searchParams.setCompanyId(memberService.getDeviceInfo().getCompanyId());
        searchParams.setSearchType(sortType.getTypeValue());
        searchParams.setOrder(0);
        // With NEW_UPDATE this resets the order to 0 and clears both dates, so the first search
        // covers all dates.
        applySortType();

        initFilterPopup();//筛选
        initSortPopup();//排序
        initDatePopup();//选择时间

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // The adapter is created after applySortType, so it starts with the search type that was
        // just set.
        adapter = new MemberListAdapter(new ArrayList<MemberEntry>(), searchParams.getSearchType());
        listHelper = new RecyclerHelper(getActivity(), recyclerView, refreshLayout, adapter);
        listHelper.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the content layout open the details screen, and a null item at that
                // position is ignored.
                if (view.getId() == R.id.layout_content) {
                    MemberEntry entry = (MemberEntry) listHelper.getItem(position);
                    if (entry != null) {
                        Intent intent = new Intent(getActivity(), MemberDetailsActivity.class);
                        intent.putExtra("memberId", entry.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        listHelper.addRefreshListener(new RecyclerHelper.OnRefreshListener() {
            @Override
            public void onRefreshData() {
                reloadList();
            }
        });
        listHelper.addLoadMoreListener(new RecyclerHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        listHelper.addOnPageNumberChangedListener(new RecyclerHelper.OnPageNumberChangedListener() {
            @Override
            public void onNumberChanged() {
                // Moves to the next page before a load-more request, so loadMore sends the new
                // page number.
                pageIndex++;
                searchParams.pageNum(pageIndex);
            }
        });

        updateFilterText();

        titleGuideView.setGuideType("MEMBER", false);

        ivBack.setOnClickListener(v -> getActivity().finish());
        refreshLayout.a();

    }

    /**
     * Builds the "stores · levels" caption. With no store ids it starts with "所有会员"; a level part
     * is appended only when levels are selected. If searchParams is null the label is cleared.
     */
    public final void updateFilterText() {
        String tvText = "";
        StringBuilder sb = new StringBuilder();
        if (this.searchParams != null) {
            if (!AppUtils.isEmpty(this.searchParams.getStoreIds())) {
                ScreenGroup firstScreenGroup = memberService.getTertiaryScreenGroup();
                sb.append(joinScreenTitles(firstScreenGroup.getTags(), this.searchParams.getStoreIds()));
            } else
                sb.append("所有会员");

            if (!AppUtils.isEmpty(this.searchParams.getLevels())) {
                ScreenGroup secondScreenGroup = memberService.getSecondaryScreenGroup();
                sb.append(" · ");
                sb.append(joinScreenTitles(secondScreenGroup.getTags(), this.searchParams.getLevels()));
            }
            tvText = sb.toString();
        }
        tvFilterResult.setText(tvText);
    }

    //筛选排序
    public final void initSortPopup() {
        // The popup is built with the current search type from searchParams.
        MemberSortPopupView sortPopupView = new MemberSortPopupView(getActivity(), this.searchParams.getSearchType());
        sortPopupView.setOnSortViewCallback(new SortViewCallback(this));
        getActivity();
        PopupInfo popupInfo = new PopupInfo();
        // Anchors the popup to the sort filter row.
        popupInfo.atView = layoutSortFilter;
        popupInfo.d = false;
        // 弹窗类型只计算，不写入
        if ((Object) sortPopupView instanceof CenterPopupView) {
            PopupType popupType = PopupType.Center;
        } else if ((Object) sortPopupView instanceof BottomPopupView) {
            PopupType popupType = PopupType.Bottom;
        } else {
            PopupType popupType = PopupType.AttachView;
        }
        sortPopupView.b = popupInfo;
        // Kept so onSearchSortClick can show it again without rebuilding it.
        sortPopup = sortPopupView;
    }

    //选择日期
    public final void initDatePopup() {
        MemberDatePickerPopupView datePickerPopupView = new MemberDatePickerPopupView(getActivity());
        datePickerPopupView.setOnDateSelectCallback(new DateSelectCallback(this));
        getActivity();
        PopupInfo popupInfo = new PopupInfo();
        PopupType defaultType = PopupType.Bottom;
        // 弹窗类型只计算，不写入
        if ((Object) datePickerPopupView instanceof CenterPopupView) {
            PopupType popupType = PopupType.Center;
        } else {
            PopupType popupType = PopupType.Bottom;
        }
        datePickerPopupView.b = popupInfo;
        // Built once here; onDateSelectClick rebuilds it only if it is null.
        datePopup = datePickerPopupView;
    }

    //抽屉
    public final void initFilterPopup() {
        filterHelper = new MemberFilterHelper();
        // This fragment is passed twice, as the confirm listener and as the reset listener, so
        // both drawer buttons end in replaceSearchParams.
        filterHelper.init(getActivity(), memberService, this, this);
    }

    @Override
    public void onConfirm(MemberSearchConditionParams v) {
        Logger.log("MemberListFragment", "onMemberLevelScreenConfirmClick--param:" + v.buildToJson());
        replaceSearchParams(v);
    }

    @Override
    public void onReset(MemberSearchConditionParams v) {
        Logger.log("MemberListFragment", "onMemberLevelScreenResetClick--param:" + v.buildToJson());
        replaceSearchParams(v);
    }

    @OnClick(R2.id.iv_goods_add)
    public void goodsAddClick() {
        navigateTo(MemberAddActivity.class);
    }

    @OnClick(R2.id.iv_goods_edit)
    public void goodsEditClick() {
        // The edit screen gets the current conditions, which only make sense once initView has
        // created them.
        if (searchParams==null)
            return;
        Bundle bundle=new Bundle();
        // putSerializable requires MemberSearchConditionParams to implement Serializable.
        bundle.putSerializable("params",searchParams);
        navigateTo(VipBatchEditActivity.class,bundle);

    }


    @OnClick(R2.id.iv_goods_search)
    public void goodsSearchClick() {
        navigateTo(MemberSearchListActivity.class);
    }

    @OnClick(2131427611)
    public void onSortTextClick(View v) {
        // 切换排序方向：0 与 1 互换
        int order = searchParams.getOrder() == 0 ? 1 : 0;
        // The label and icon are updated before the new order is stored. Example: order 0 becomes
        // 1, so the up icon and "最少" are shown, then the list reloads.
        updateOrderUi(order);
        searchParams.setOrder(order);
        reloadList();
    }

    @OnClick(R2.id.layout_filter)
    public void filterViewClick() {
        // The drawer is built on demand; its popupView may still be null, and then nothing is
        // shown.
        if (filterHelper == null) {
            initFilterPopup();
        }
        BasePopupView filterPopup = filterHelper.popupView;
        if (filterPopup != null) {
            filterPopup.q();
        }
    }

    @OnClick(2131427615)
    public void onSearchSortClick(View v) {
        if (sortPopup == null) {
            initSortPopup();
        }
        sortPopup.q();
    }

    // 日期筛选（中间选项）
    @OnClick(R2.id.tv_sort_day_center)
    public void onDayCenterClick(View v) {
        // The chips act like a radio group: the tapped chip is selected, and the custom-date chip
        // goes back to its placeholder text and small size.
        tvSortDayCenter.setSelected(true);
        tvCustomSortDate.setSelected(false);
        tvSortDayLeft.setSelected(false);
        tvSortDayRight.setSelected(false);
        tvCustomSortDate.setText("选择日期");
        tvCustomSortDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_small));

        String startDate;
        String endDate;
        // Birthday sorting looks forward (today to about 30 days ahead); every other type looks
        // back about 60 days to today.
        if (this.searchParams.getSearchType().intValue() == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            startDate = AppUtils.getToday();
            endDate = getDateByOffset(30);
        } else {
            startDate = getDateByOffset(-60);
            endDate = AppUtils.getToday();
        }
        searchParams.setStartDate(startDate);
        searchParams.setEndDate(endDate);
        reloadList();
    }

    // 日期筛选（左侧选项）
    @OnClick(R2.id.tv_sort_day_left)
    public void onDayLeftClick(View v) {
        // Unlike the other chips, the range is set by a shared helper that does not reload, so the
        // reload is done here.
        setDefaultDateRange();
        reloadList();
    }

    /**
     * Selects the first chip and sets its range: about 15 days ahead for birthdays, or about 30
     * days back for other types. applySortType also calls it without reloading.
     */
    public final void setDefaultDateRange() {
        tvSortDayLeft.setSelected(true);
        tvCustomSortDate.setSelected(false);
        tvSortDayCenter.setSelected(false);
        tvSortDayRight.setSelected(false);
        tvCustomSortDate.setText("选择日期");
        tvCustomSortDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_small));

        String startDate;
        String endDate;
        if (this.searchParams.getSearchType().intValue() == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            startDate = AppUtils.getToday();
            endDate = getDateByOffset(15);
        } else {
            startDate = getDateByOffset(-30);
            endDate = AppUtils.getToday();
        }
        searchParams.setStartDate(startDate);
        searchParams.setEndDate(endDate);
    }

    // 日期筛选（右侧选项）
    @OnClick(R2.id.tv_sort_day_right)
    public void onDayRightClick(View v) {
        tvSortDayRight.setSelected(true);
        tvCustomSortDate.setSelected(false);
        tvSortDayLeft.setSelected(false);
        tvSortDayCenter.setSelected(false);
        tvCustomSortDate.setText("选择日期");
        tvCustomSortDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_small));

        String startDate;
        String endDate;
        if (this.searchParams.getSearchType().intValue() == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            startDate = AppUtils.getToday();
            endDate = getDateByOffset(60);
        } else {
            startDate = getDateByOffset(-90);
            endDate = AppUtils.getToday();
        }
        searchParams.setStartDate(startDate);
        searchParams.setEndDate(endDate);
        reloadList();
    }

    // 选择自定义日期
    @OnClick(2131427604)
    public void onDateSelectClick(View v) {
        // Only the selection state changes here. searchParams keeps its old dates until the date
        // popup reports a choice.
        tvCustomSortDate.setSelected(true);
        tvSortDayLeft.setSelected(false);
        tvSortDayCenter.setSelected(false);
        tvSortDayRight.setSelected(false);

        if (datePopup == null) {
            initDatePopup();
        }
        datePopup.q();
    }

    /**
     * Runs for any event posted with this tag; the message text is not used.
     */
    @Subscriber(tag = "refresh_member_list")
    public void refreshData(String msg) {
        reloadList();
    }

    // 获取底部更多列表
    public final void loadMore() {
        // Sends searchParams unchanged. The page number was already advanced by the page-number
        // listener, and showError steps it back if the request fails.
        presenter.searchMembers(searchParams);
    }


    public final void reloadList() {
        // refreshLayout is checked for null, but listHelper and searchParams are not, so this must
        // not run before initView.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        listHelper.reset();
        this.pageIndex = 1;
        this.searchParams.pageNum(this.pageIndex);
        this.searchParams.pageSize(100);
        // Page 1 with a page size of 100 is enforced on every reload, whatever earlier paging left
        // in searchParams.
        presenter.searchMembers(this.searchParams);
    }


    // 替换查询条件集合
    public final void replaceSearchParams(MemberSearchConditionParams params) {
        // The drawer only supplies filter fields. The sort type, order, date range and company id
        // are copied over from the current params, so a drawer confirm or reset never changes the
        // sort or the date range.
        params.setSearchType(searchParams.getSearchType());
        params.setOrder(searchParams.getOrder());
        params.setStartDate(searchParams.getStartDate());
        params.setEndDate(searchParams.getEndDate());
        params.setCompanyId(searchParams.getCompanyId());
        this.searchParams = params;
        // reloadList resets the page number on the new params object; the caption is then rebuilt
        // from it.
        reloadList();
        updateFilterText();
    }

    public final void updateOrderUi(int order) {
        // Order 0 means descending ("最多", down icon); any other value is shown as ascending.
        String sub = order == 0 ? "最多" : "最少";
        ivOrder.setImageResource(order == 0 ? R.drawable.icon_filter_down : R.drawable.icon_filter_up);
        tvRightOrderName.setText(sub);
    }

    // 恢复非排序提示下的Ui
    public static void restoreEditLayout(MemberListFragment v) {
        // If the tips were never shown, only the flag is cleared and no views change.
        if (v.tipsShowing) {
            v.tvTopRightSortName.setVisibility(View.INVISIBLE);
            v.topRightEditLayout.setVisibility(View.VISIBLE);
            v.tvTopTipsName.setVisibility(View.GONE);
        }
        v.tipsShowing = false;
    }

    // Ui适配排序提示
    public static void showSortTips(MemberListFragment v) {
        if (!v.tipsShowing) {
            v.tvTopRightSortName.setVisibility(View.VISIBLE);
            v.topRightEditLayout.setVisibility(View.INVISIBLE);
            v.tvTopTipsName.setVisibility(View.VISIBLE);
            String startDate = v.searchParams.getStartDate();
            String endDate = v.searchParams.getEndDate();
            // Sort types without a date range have null dates, so "所有日期" is shown in place of a
            // range.
            if (startDate == null || endDate == null) {
                v.tvTopTipsName.setText("所有日期");
            } else {
                // For the birthday sort, both dates are parsed and re-formatted with formatMillis
                // before being joined with "~".
                if (v.sortType == MemberSearchType.RECENT_BIRTHDAY) {
                    startDate = AppUtils.formatMillis(AppUtils.parseDate(startDate).getTime());
                    endDate = AppUtils.formatMillis(AppUtils.parseDate(endDate).getTime());
                }
                v.tvTopTipsName.setText(startDate + "~" + endDate);
            }
        }
        v.tipsShowing = true;
    }

    // 选择排序类目
    public final void applySortType() {
        // A null sort type falls back to NEW_UPDATE, so the following getTypeValue and getName
        // calls always have a value.
        if (sortType == null) {
            sortType = MemberSearchType.NEW_UPDATE;
        }
        searchParams.setSearchType(sortType.getTypeValue());
        // Every change of sort type starts again in order 0, and the order icon and label are
        // reset to match.
        searchParams.setOrder(0);
        tvSortName.setText(sortType.getName());
        tvTopRightSortName.setText(sortType.getName());
        updateOrderUi(0);
        // These three sort types are date-based and get the first chip's range. Every other type
        // clears both dates, so it searches across all dates.
        if (sortType == MemberSearchType.SALES_VOLUME
                || sortType == MemberSearchType.SALES_NUMBER
                || sortType == MemberSearchType.RECENT_BIRTHDAY) {
            // This does not reload; callers such as onSortTypeChanged call it before reloading.
            setDefaultDateRange();
        } else {
            searchParams.setStartDate(null);
            searchParams.setEndDate(null);
        }
    }

    @Override
    public void showSearchResult(MemberConditionEntry entry) {
        // A null result changes nothing: neither the list nor the headers.
        if (entry == null) {
            return;
        }
        adapter.setDisplayType(searchParams.getSearchType());
        listHelper.setData(entry.getList());

        // A null search type is treated as 0 and so matches none of the special layouts.
        int sortId = searchParams.getSearchType() == null?0:searchParams.getSearchType().intValue();

        if (sortId == MemberSearchType.SALES_VOLUME.getTypeValue()
                || sortId == MemberSearchType.SALES_NUMBER.getTypeValue()
                || sortId == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            layoutSortDateHeader.setVisibility(View.VISIBLE);
            // Labels for the sales sorts, matching getDateByOffset -30, -60 and -90 used by the
            // left, center and right chips.
            tvSortDayLeft.setText("30天");
            tvSortDayCenter.setText("60天");
            tvSortDayRight.setText("90天");
        } else {
            layoutSortDateHeader.setVisibility(View.GONE);
        }

        if (sortId == MemberSearchType.RECENT_BIRTHDAY.getTypeValue()) {
            // For the birthday sort, these labels replace the ones just set, matching the forward
            // offsets 15, 30 and 60.
            tvSortDayLeft.setText("近15天");
            tvSortDayCenter.setText("近30天");
            tvSortDayRight.setText("近60天");
        }

        if (sortId == MemberSearchType.SALES_VOLUME.getTypeValue()
                || sortId == MemberSearchType.SALES_NUMBER.getTypeValue()
                || sortId == MemberSearchType.CURRENT_BALANCE.getTypeValue()
                || sortId == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
            layoutListTotal.setVisibility(View.VISIBLE);
            // The sales-amount and sales-count sorts show the same two totals, but swap sides so
            // the sorted value is always on the left.
            if (sortId == MemberSearchType.SALES_VOLUME.getTypeValue()) {
                tvLeftTotalValue.setText(AppUtils.formatAmount(entry.getTotalConsumptionPrice()) + "元");
                tvRightTotalValue.setText(entry.getTotalConsumptionNum() + "次");
            } else if (sortId == MemberSearchType.SALES_NUMBER.getTypeValue()) {
                tvLeftTotalValue.setText(entry.getTotalConsumptionNum() + "次");
                tvRightTotalValue.setText(AppUtils.formatAmount(entry.getTotalConsumptionPrice()) + "元");
            } else if (sortId == MemberSearchType.CURRENT_BALANCE.getTypeValue()) {
                tvLeftTotalValue.setText(AppUtils.formatAmount(entry.getTotalIncoming()) + "元");
                tvRightTotalValue.setText(AppUtils.formatAmount(entry.getTotalBalance()) + "元");
            } else if (sortId == MemberSearchType.CURRENT_INTEGRAL.getTypeValue()) {
                tvLeftTotalValue.setText(entry.getTotalCostIntegral() + "分");
                tvRightTotalValue.setText(entry.getTotalIntegral() + "分");
            }
        } else {
            layoutListTotal.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String s) {
        // A failed load-more steps back, so the next one asks for the same page again.
        if (pageIndex > 1) {
            pageIndex--;
            searchParams.pageNum(pageIndex);
        }
        // After adjusting the page, the helper is told that the load failed and the server message
        // is shown as a toast.
        listHelper.loadFailed();
        showToast(s);
    }

    // 根据天数偏移计算日期（区间含当天）
    public final String getDateByOffset(int offset) {
        // Offsets are applied to today's formatted date. Each range counts today, so an offset of
        // n moves by n-1 days. Example: -30 gives today minus 29, so that date through today
        // covers 30 days. 0 and 1 are used as they are, and an offset with no case returns
        // result's initial value.
        String tempDate = AppUtils.formatDate(new Date());
        String result = "";
        switch (offset) {
            case 0:
                result = tempDate;
                break;
            case 1:
                result = DateUtils.addDays(tempDate, 1);
                break;
            case -30:
                result = DateUtils.addDays(tempDate, -29);
                break;
            case -60:
                result = DateUtils.addDays(tempDate, -59);
                break;
            case -90:
                result = DateUtils.addDays(tempDate, -89);
                break;
            case 7:
                result = DateUtils.addDays(tempDate, 6);
                break;
            case 15:
                result = DateUtils.addDays(tempDate, 14);
                break;
            case 30:
                result = DateUtils.addDays(tempDate, 29);
                break;
            case 60:
                result = DateUtils.addDays(tempDate, 59);
                break;
        }
        return result;
    }

    /**
     * Titles come out in the order of allElements, not of selectedValues. Selected values with no
     * matching element are skipped, and an empty selection gives an empty string without scanning.
     */
    public final String joinScreenTitles(List<ScreenElement> allElements, List<String> selectedValues) {
        if (AppUtils.isEmpty(selectedValues)) {
            return "";
        }
        // The reduction starts from an empty result, so the first title has no leading separator.
        // Example: elements (v1,"A"), (v2,"B"), (v3,"C") with selected [v3, v1] give "A · C".
        return Stream.of(allElements)
                .filter(ele -> selectedValues.contains(ele.getValue()))
                .map(ele -> ele.getTitle())
                .reduce("", (result, title) -> TextUtils.isEmpty(result) ? title : result + " · " + title);
    }

}
