/*
 * Binds the member list fragment's views and click handlers from an inflated layout, then releases
 * them on unbind. The constructor looks up each required view by id from the source view and
 * stores it in a field of the target fragment. Clickable views get a listener object that holds
 * both this binding and the fragment. Those clickable views are also kept in this binding's own
 * fields, so that unbind can detach the listeners. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.suke.member.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.VideoGuideView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.member.R;

import internal.feature.member.ui.DateSelectClickListener;
import internal.feature.member.ui.DayCenterClickListener;
import internal.feature.member.ui.DayLeftClickListener;
import internal.feature.member.ui.DayRightClickListener;
import internal.feature.member.ui.FilterClickListener;
import internal.feature.member.ui.GoodsAddClickListener;
import internal.feature.member.ui.GoodsEditClickListener;
import internal.feature.member.ui.GoodsSearchClickListener;
import internal.feature.member.ui.SearchSortClickListener2;
import internal.feature.member.ui.SortTextClickListener2;

public class MemberListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. It is set to null on unbind, and the null value marks
   * the binding as cleared.
   */
  public MemberListFragment target;

  /**
   * Each field from here down holds a view that got a click listener. The field is kept only so
   * unbind can remove that listener again.
   */
  public View dayLeftView;

  public View dayCenterView;

  public View dayRightView;

  public View goodsEditView;

  public View goodsSearchView;

  public View goodsAddView;

  public View searchSortView;

  public View sortTextView;

  public View filterRightView;

  public View dateSelectView;

  @UiThread
  public MemberListFragment_ViewBinding(final MemberListFragment target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_member, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JSwipeRefreshLayout.class);
    target.tvFilterResult = Utils.findRequiredViewAsType(source, R.id.tv_header_filter_result, "field 'tvFilterResult'", TextView.class);
    target.tvTopTipsName = Utils.findRequiredViewAsType(source, R.id.tv_header_top_tips, "field 'tvTopTipsName'", TextView.class);
    target.topRightEditLayout = Utils.findRequiredView(source, R.id.rightEditLayout, "field 'topRightEditLayout'");
    target.tvTopRightSortName = Utils.findRequiredViewAsType(source, R.id.tvTopRightSortName, "field 'tvTopRightSortName'", TextView.class);
    target.layoutSortFilter = Utils.findRequiredView(source, R.id.layout_sort_filter, "field 'layoutSortFilter'");
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.tvRightOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvRightOrderName'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.layoutSortDateHeader = Utils.findRequiredView(source, R.id.layout_sort_date_header, "field 'layoutSortDateHeader'");
    target.tvCustomSortDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvCustomSortDate'", TextView.class);
    // Views that are both a field and a click target are looked up once, cast into the fragment
    // field, stored here, and then given a listener built from this binding and the fragment.
    view = Utils.findRequiredView(source, R.id.tv_day_left, "field 'tvSortDayLeft' and method 'onDayLeftClick'");
    target.tvSortDayLeft = Utils.castView(view, R.id.tv_day_left, "field 'tvSortDayLeft'", TextView.class);
    dayLeftView = view;
    view.setOnClickListener(new DayLeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_day_center, "field 'tvSortDayCenter' and method 'onDayCenterClick'");
    target.tvSortDayCenter = Utils.castView(view, R.id.tv_day_center, "field 'tvSortDayCenter'", TextView.class);
    dayCenterView = view;
    view.setOnClickListener(new DayCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_day_right, "field 'tvSortDayRight' and method 'onDayRightClick'");
    target.tvSortDayRight = Utils.castView(view, R.id.tv_day_right, "field 'tvSortDayRight'", TextView.class);
    dayRightView = view;
    view.setOnClickListener(new DayRightClickListener(this, target));
    target.layoutListTotal = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutListTotal'");
    target.tvLeftTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_left_value, "field 'tvLeftTotalValue'", TextView.class);
    target.tvRightTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_right_value, "field 'tvRightTotalValue'", TextView.class);
    // The result is not stored, but the lookup still requires this view to exist, so removing it
    // from the layout makes binding throw.
    Utils.findRequiredView(source, R.id.layout_scroll_header, "field 'layoutTopScrollHeader'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.titleGuideView = Utils.findRequiredViewAsType(source, R.id.titleGuideView, "field 'titleGuideView'", VideoGuideView.class);
    // From here on, views are bound only for clicks. No fragment field receives them, so the local
    // fields are their only reference.
    view = Utils.findRequiredView(source, R.id.iv_member_edit, "method 'goodsEditClick'");
    goodsEditView = view;
    view.setOnClickListener(new GoodsEditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_member_search, "method 'goodsSearchClick'");
    goodsSearchView = view;
    view.setOnClickListener(new GoodsSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_member_add, "method 'goodsAddClick'");
    goodsAddView = view;
    view.setOnClickListener(new GoodsAddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_sort, "method 'onSearchSortClick'");
    searchSortView = view;
    view.setOnClickListener(new SearchSortClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'onSortTextClick'");
    sortTextView = view;
    view.setOnClickListener(new SortTextClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.layout_filter_right, "method 'filterViewClick'");
    filterRightView = view;
    view.setOnClickListener(new FilterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_date_select, "method 'onDateSelectClick'");
    dateSelectView = view;
    view.setOnClickListener(new DateSelectClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so a second call finds null and
    // throws instead of clearing again.
    MemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field set in the constructor except the two whose lookups were not
    // stored, so the fragment keeps no references to views of a destroyed layout.
    target.ivBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvFilterResult = null;
    target.tvTopTipsName = null;
    target.topRightEditLayout = null;
    target.tvTopRightSortName = null;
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
    target.titleGuideView = null;

    // The listeners hold this binding and the fragment, so each one is removed before its view
    // reference is dropped. This stops the views from keeping the fragment reachable.
    dayLeftView.setOnClickListener(null);
    dayLeftView = null;
    dayCenterView.setOnClickListener(null);
    dayCenterView = null;
    dayRightView.setOnClickListener(null);
    dayRightView = null;
    goodsEditView.setOnClickListener(null);
    goodsEditView = null;
    goodsSearchView.setOnClickListener(null);
    goodsSearchView = null;
    goodsAddView.setOnClickListener(null);
    goodsAddView = null;
    searchSortView.setOnClickListener(null);
    searchSortView = null;
    sortTextView.setOnClickListener(null);
    sortTextView = null;
    filterRightView.setOnClickListener(null);
    filterRightView = null;
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
  }
}
