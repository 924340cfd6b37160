package com.common.listener;

import android.view.View;

import com.common.widget.ScreenVipSearchView;

/**
 * Hands a click on the member search bar's edit icon to the host.
 */
public class VipEditClickRelay implements View.OnClickListener {

    public final ScreenVipSearchView.EditClickListener listener;

    public VipEditClickRelay(ScreenVipSearchView.EditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
