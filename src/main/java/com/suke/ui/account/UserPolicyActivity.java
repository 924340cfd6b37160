/*
 * Shows the bundled privacy page: after the base H5 onCreate, sets the title and loads
 * user_privacy.html from the app's assets.
 */
package com.suke.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.suke.h5.BaseH5Activity;

/**
 * 隐私政策
 */
public class UserPolicyActivity extends BaseH5Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitleText("隐私政策");
        webView.loadUrl("file:/android_asset/h5/user_privacy.html");
    }
}
