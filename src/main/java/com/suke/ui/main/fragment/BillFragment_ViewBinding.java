/*
 * Binds BillFragment's pager, tab segment and more icon from a source view. It routes the icon's
 * clicks to BillMoreClickListener, which is given both this binding and the fragment. The two
 * header layouts are only looked up, so binding fails if either is missing. moreView holds the
 * clickable view so unbind can detach its listener. unbind may run once; a second call throws.
 */
package com.suke.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.suke.R;

import core.app.ui.main.fragment.BillMoreClickListener;

public class BillFragment_ViewBinding implements Unbinder {
  public BillFragment target;

  /**
   * Set in the constructor and nulled in unbind. It is kept only so unbind can remove the click
   * listener.
   */
  public View moreView;

  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    View view;
    // 头部布局只校验其存在，不赋值给页面
    RelativeLayout billHeader = Utils.findRequiredViewAsType(source, R.id.bill_header, "field 'billHeader'", RelativeLayout.class);
    RelativeLayout batchHeader = Utils.findRequiredViewAsType(source, R.id.batch_header, "field 'batchHeader'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickMore'");
    // castView checks that the view found is an ImageView before it is stored.
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new BillMoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment target = this.target;
    // target is nulled after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabSegment = null;
    target.ivMore = null;

    // Detaching the listener stops clicks from reaching a fragment whose bound fields have just
    // been nulled.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
