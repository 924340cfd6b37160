// Stand-in for XPopup's BasePopupView (library not served here): a popup shown in a full-screen
// transparent Dialog, with the implementation layout inflated on first show.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    /** popupInfo, set by the host before q() */
    public PopupInfo b;

    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        // clicks inside the popup must not reach the shade, which dismisses
        setClickable(true);
    }

    /** The layout inflated into the popup on first show. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** onCreate: runs once, after the layout is inflated. */
    protected void n() {
    }

    /** onDismiss */
    protected void o() {
    }

    /** onShow: runs on every show. */
    protected void p() {
    }

    /** show */
    public BasePopupView q() {
        if (showing) {
            return this;
        }
        if (b == null) {
            b = new PopupInfo();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            n();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            dialog.setOnDismissListener(d -> {
                showing = false;
                o();
            });
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        FrameLayout root = new FrameLayout(getContext());
        root.setOnClickListener(v -> c());
        FrameLayout shade = new FrameLayout(getContext());
        shade.setBackgroundColor(b.d ? 0x80000000 : Color.TRANSPARENT);
        shade.setOnClickListener(v -> c());
        FrameLayout.LayoutParams shadeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shadeParams.topMargin = shadeTop();
        shade.addView(this, popupLayoutParams());
        root.addView(shade, shadeParams);
        dialog.setContentView(root);
        showing = true;
        dialog.show();
        p();
        return this;
    }

    /** dismiss */
    public void c() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** isDismiss: true until shown and again once dismissed */
    public boolean m() {
        return !showing;
    }

    /** Where the popup sits inside the shaded area; centred by default. */
    protected FrameLayout.LayoutParams popupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Screen y where the shaded area starts. */
    protected int shadeTop() {
        return 0;
    }
}
