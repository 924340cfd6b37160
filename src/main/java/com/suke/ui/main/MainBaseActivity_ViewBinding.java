/*
 * Binds MainBaseActivity's views from a source view. The ViewPager and BottomBarLayout are looked
 * up by id and stored in the target's fields. The five bar items are only looked up, so binding
 * fails if any of them is missing. unbind clears the fields and may run once; a second call
 * throws.
 */
package com.suke.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.suke.R;

public class MainBaseActivity_ViewBinding implements Unbinder {
  public MainBaseActivity target;

  @UiThread
  public MainBaseActivity_ViewBinding(MainBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails the whole binding when the id is absent or the view has another
    // type.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // 底部导航项只校验其存在，不赋值给页面
    BottomBarItem bbiSearch = Utils.findRequiredViewAsType(source, R.id.bbi_search, "field 'bbiSearch'", BottomBarItem.class);
    BottomBarItem bbiCart = Utils.findRequiredViewAsType(source, R.id.bbi_cart, "field 'bbiCart'", BottomBarItem.class);
    BottomBarItem bbiBill = Utils.findRequiredViewAsType(source, R.id.bbi_bill, "field 'bbiBill'", BottomBarItem.class);
    BottomBarItem bbiGoods = Utils.findRequiredViewAsType(source, R.id.bbi_goods, "field 'bbiGoods'", BottomBarItem.class);
    BottomBarItem bbiMore = Utils.findRequiredViewAsType(source, R.id.bbi_more, "field 'bbiMore'", BottomBarItem.class);
    target.bbl = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bbl'", BottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBaseActivity target = this.target;
    // target is nulled after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two assigned fields need clearing; the bar items were never stored.
    target.vpContent = null;
    target.bbl = null;
  }
}
