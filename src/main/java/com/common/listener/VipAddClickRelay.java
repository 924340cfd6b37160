package com.common.listener;

import android.view.View;

import com.common.widget.ScreenVipSearchView;

/**
 * Hands a click on the member search bar's add icon to the host.
 */
public class VipAddClickRelay implements View.OnClickListener {

    public final ScreenVipSearchView.AddClickListener listener;

    public VipAddClickRelay(ScreenVipSearchView.AddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
