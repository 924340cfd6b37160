/*
 * Shows the member list by placing a MemberListFragment into layout_container of act_member_list.
 * The screen runs without a presenter.
 */
package com.suke.member.ui;

import android.os.Bundle;

import com.common.DSActivity;
import com.suke.member.R;

import com.jzw.mvp.core.presenter.BasePresenter;

public class MemberListActivity extends DSActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        // On recreation the fragment manager restores the earlier fragment, so adding one only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container,new MemberListFragment()).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_member_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
