// Stand-in for XPopup's PartShadowPopupView (library not served here): a full-width panel that drops
// down under PopupInfo.atView; only the screen below the anchor is shaded.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams popupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected int shadeTop() {
        if (b == null || b.atView == null) {
            return 0;
        }
        int[] location = new int[2];
        b.atView.getLocationOnScreen(location);
        return location[1] + b.atView.getHeight();
    }
}
