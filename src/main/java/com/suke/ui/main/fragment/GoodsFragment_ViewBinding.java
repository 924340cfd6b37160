/*
 * Copies the tab strip and the pager of the goods layout into a GoodsFragment's fields, and clears
 * them again on unbind. Each lookup fails if its id is missing or the view has the wrong type. A
 * second call to unbind throws, because the first call sets target to null.
 */
package com.suke.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.suke.R;

public class GoodsFragment_ViewBinding implements Unbinder {

    public GoodsFragment target;


    @UiThread
    public GoodsFragment_ViewBinding(GoodsFragment target, View view) {
        this.target = target;

        target.tabSegment = Utils.findRequiredViewAsType(view, R.id.goods_tab, "field 'tabSegment'", QMUITabSegment.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.goods_pager, "field 'viewPager'", QMUIViewPager.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabSegment   = null;
        target.viewPager = null;
    }
}
