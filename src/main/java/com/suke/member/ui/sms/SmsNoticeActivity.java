/*
 * Shows the SMS notice page opened from the title bar in GroupSmsActivity. It only wires the back
 * button, which closes the screen.
 */
package com.suke.member.ui.sms;

import android.os.Bundle;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.member.R;

import com.jzw.mvp.core.presenter.BasePresenter;

public class SmsNoticeActivity extends DSActivity {
    public CommonTitlebar titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_notice;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar = (CommonTitlebar) findViewById(R.id.titlebar);
        titlebar.setBackViewOnClickListener(v -> finish());
    }
}
