/*
 * Links the views of a ChooseMemberActivity layout to the activity's fields and attaches click
 * listeners, then undoes both kinds of link. The constructor looks up each required view by id
 * inside source and casts it when the target field has a specific type. For each clickable view,
 * it keeps the view in a field of this binding so that unbind can reach it later. Each listener is
 * built from this binding and the target activity. unbind may run only once, after the
 * constructor, and reverses every assignment and listener made there.
 */
package com.suke.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.member.R;

import core.module.member.ui.ChooseOkClickListener;
import core.module.member.ui.BackClickListener;
import core.module.member.ui.DateSelectClickListener2;
import core.module.member.ui.DayCenterClickListener2;
import core.module.member.ui.DayLeftClickListener2;
import core.module.member.ui.DayRightClickListener2;
import core.module.member.ui.FilterViewClickListener;
import core.module.member.ui.GoodsSearchClickListener2;
import core.module.member.ui.SearchSortClickListener;
import core.module.member.ui.SelectionAllClickListener;
import core.module.member.ui.SortTextClickListener;

public class ChooseMemberActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  public ChooseMemberActivity target;

  /**
   * This field is kept only so unbind can detach the listener set on this view. The other View
   * fields below play the same role for their own ids.
   */
  public View backView;

  public View dayLeftView;

  public View dayCenterView;

  public View dayRightView;

  public View chooseOkView;

  public View memberSearchView;

  public View sortView;

  public View orderView;

  public View filterRightView;

  public View dateSelectView;

  public View selectionAllView;

  @UiThread
  public ChooseMemberActivity_ViewBinding(final ChooseMemberActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The listener receives both this binding and the activity, so the view refers to both until
    // unbind clears it.
    view.setOnClickListener(new BackClickListener(this, target));
    // Views without click handling are found and cast in a single call, with nothing stored in
    // this binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_member, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    target.tvFilterResult = Utils.findRequiredViewAsType(source, R.id.tv_header_filter_result, "field 'tvFilterResult'", TextView.class);
    target.tvTopTipsName = Utils.findRequiredViewAsType(source, R.id.tv_header_top_tips, "field 'tvTopTipsName'", TextView.class);
    target.topRightEditLayout = Utils.findRequiredView(source, R.id.rightEditLayout, "field 'topRightEditLayout'");
    target.tvTopRightSortName = Utils.findRequiredViewAsType(source, R.id.tvTopRightSortName, "field 'tvTopRightSortName'", TextView.class);
    target.memberEditView = Utils.findRequiredView(source, R.id.iv_member_edit, "field 'memberEditView'");
    target.memberAddView = Utils.findRequiredView(source, R.id.iv_member_add, "field 'memberAddView'");
    target.layoutSortFilter = Utils.findRequiredView(source, R.id.layout_sort_filter, "field 'layoutSortFilter'");
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.tvRightOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvRightOrderName'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.layoutSortDateHeader = Utils.findRequiredView(source, R.id.layout_sort_date_header, "field 'layoutSortDateHeader'");
    target.tvCustomSortDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvCustomSortDate'", TextView.class);
    // The three day labels follow the same order as the back button: find, cast, store, then
    // listen.
    view = Utils.findRequiredView(source, R.id.tv_day_left, "field 'tvSortDayLeft' and method 'onDayLeftClick'");
    target.tvSortDayLeft = Utils.castView(view, R.id.tv_day_left, "field 'tvSortDayLeft'", TextView.class);
    dayLeftView = view;
    view.setOnClickListener(new DayLeftClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_day_center, "field 'tvSortDayCenter' and method 'onDayCenterClick'");
    target.tvSortDayCenter = Utils.castView(view, R.id.tv_day_center, "field 'tvSortDayCenter'", TextView.class);
    dayCenterView = view;
    view.setOnClickListener(new DayCenterClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_day_right, "field 'tvSortDayRight' and method 'onDayRightClick'");
    target.tvSortDayRight = Utils.castView(view, R.id.tv_day_right, "field 'tvSortDayRight'", TextView.class);
    dayRightView = view;
    view.setOnClickListener(new DayRightClickListener2(this, target));
    target.layoutListTotal = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutListTotal'");
    target.tvLeftTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_left_value, "field 'tvLeftTotalValue'", TextView.class);
    target.tvRightTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_right_value, "field 'tvRightTotalValue'", TextView.class);
    // The result is not kept, but the call still requires this view to exist in source.
    Utils.findRequiredView(source, R.id.layout_scroll_header, "field 'layoutTopScrollHeader'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The result is discarded here too; only the presence and type of the view are checked.
    Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivSelectionAll = Utils.findRequiredViewAsType(source, R.id.ivSelectionAll, "field 'ivSelectionAll'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tvSelectionAll, "field 'tvSelectionAll'", TextView.class);
    target.tvSelectionNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectionNumber, "field 'tvSelectionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChooseOk, "field 'btnChooseOk' and method 'onChooseOkClick'");
    // Only the type check takes effect here; the button is kept solely as chooseOkView.
    Utils.castView(view, R.id.btnChooseOk, "field 'btnChooseOk'", Button.class);
    chooseOkView = view;
    view.setOnClickListener(new ChooseOkClickListener(this, target));
    // From this point on, views are looked up only to receive listeners, and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_member_search, "method 'goodsSearchClick'");
    memberSearchView = view;
    view.setOnClickListener(new GoodsSearchClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.layout_sort, "method 'onSearchSortClick'");
    sortView = view;
    view.setOnClickListener(new SearchSortClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'onSortTextClick'");
    orderView = view;
    view.setOnClickListener(new SortTextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_filter_right, "method 'filterViewClick'");
    filterRightView = view;
    view.setOnClickListener(new FilterViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_date_select, "method 'onDateSelectClick'");
    dateSelectView = view;
    view.setOnClickListener(new DateSelectClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.selectionAllLayout, "method 'onSelectionAllClick'");
    selectionAllView = view;
    view.setOnClickListener(new SelectionAllClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local before this.target is cleared, so the field clearing
    // below can still reach it.
    ChooseMemberActivity target = this.target;
    // A second call finds target null and fails, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 24 assignments mirror the field assignments in the constructor, so the activity holds
    // none of these views after unbind.
    target.ivBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvFilterResult = null;
    target.tvTopTipsName = null;
    target.topRightEditLayout = null;
    target.tvTopRightSortName = null;
    target.memberEditView = null;
    target.memberAddView = null;
    target.layoutSortFilter = null;
    target.tvSortName = null;
    target.tvRightOrderName = null;
    target.ivOrder = null;
    target.layoutSortDateHeader = null;
    target.tvCustomSortDate = null;
    target.tvSortDayLeft = null;
    target.tvSortDayCenter = null;
    target.tvSortDayRight = null;
    target.layoutListTotal = null;
    target.tvLeftTotalValue = null;
    target.tvRightTotalValue = null;
    target.appBarLayout = null;
    target.ivSelectionAll = null;
    target.tvSelectionNumber = null;

    // Each of the eleven stored views has its listener removed before its field is nulled, because
    // the listener holds this binding and the activity.
    backView.setOnClickListener(null);
    backView = null;
    dayLeftView.setOnClickListener(null);
    dayLeftView = null;
    dayCenterView.setOnClickListener(null);
    dayCenterView = null;
    dayRightView.setOnClickListener(null);
    dayRightView = null;
    chooseOkView.setOnClickListener(null);
    chooseOkView = null;
    memberSearchView.setOnClickListener(null);
    memberSearchView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    filterRightView.setOnClickListener(null);
    filterRightView = null;
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
    selectionAllView.setOnClickListener(null);
    selectionAllView = null;
  }
}
