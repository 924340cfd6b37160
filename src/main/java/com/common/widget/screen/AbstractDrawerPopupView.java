package com.common.widget.screen;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.common.R;
import com.lxj.xpopup.core.DrawerPopupView;

/**
 * Filter drawer: the subclasses add their tag groups to contentLayout in n(); 确定 hands the
 * selection to onScreenConfirmClick and closes the drawer, 重置 calls onScreenResetClick.
 */
public abstract class AbstractDrawerPopupView extends DrawerPopupView {

    public LinearLayout contentLayout;

    public AbstractDrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_screen_drawer;
    }

    @Override
    public void n() {
        super.n();
        contentLayout = findViewById(R.id.screenContentLayout);
        findViewById(R.id.btnScreenReset).setOnClickListener(v -> onScreenResetClick());
        findViewById(R.id.btnScreenConfirm).setOnClickListener(v -> {
            onScreenConfirmClick();
            c();
        });
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public abstract void onScreenConfirmClick();

    public abstract void onScreenResetClick();
}
