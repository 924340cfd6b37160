/*
 * Shows the bundled service agreement: after the base H5 onCreate, sets the title and loads
 * user_protocol.html from the app's assets.
 */
package com.suke.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.suke.h5.BaseH5Activity;

/**
 * 服务协议
 */
public class UserProtocolActivity extends BaseH5Activity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitleText("服务协议");
        webView.loadUrl("file:/android_asset/h5/user_protocol.html");
    }
}
