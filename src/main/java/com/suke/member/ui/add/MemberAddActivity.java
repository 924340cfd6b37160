/*
 * Activity that switches between two add-member pages, the WeChat QR page and the manual form,
 * using a radio group. Both fragments are created once. The checked button picks an index into the
 * fragments array, and a single transaction hides the current page and adds or shows the chosen
 * one, so each fragment keeps its state while hidden.
 */
package com.suke.member.ui.add;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.member.R;
import com.suke.member.R2;

import com.jzw.mvp.core.presenter.BasePresenter;

public class MemberAddActivity extends DSActivity {
    @BindView(R2.id.radio_group)
    public RadioGroup group;
    //Fragments
    public AddWeChatFragment wechatFragment;
    public AddHandFragment handFragment;
    public Fragment[] fragments;
    public Fragment currentFragment;
    /**
     * Index into fragments: 0 is the WeChat page, 1 is the manual form.
     */
    public int currentIndex = 0;
    public CommonTitlebar titlebar;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar = findViewById(R.id.titlebar);
        titlebar.setBackViewOnClickListener(view -> {
            finish();
        });
        wechatFragment = new AddWeChatFragment();
        handFragment = new AddHandFragment();
        fragments = new Fragment[]{wechatFragment, handFragment};
        // An id other than the two buttons leaves currentIndex unchanged, so the page already
        // shown stays.
        group.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_wechat) {
                currentIndex = 0;
            } else if (checkedId == R.id.btn_add) {
                currentIndex = 1;
            }
            Fragment toShowFragment = fragments[currentIndex];
            // Re-selecting the page already shown does nothing. A fragment is added to the
            // container only the first time it is shown and shown again after that, so it is never
            // added twice.
            if (currentFragment != toShowFragment) {
                Fragment previousFragment = currentFragment;
                currentFragment = toShowFragment;
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (previousFragment != null) {
                    ft.hide(previousFragment);
                }
                if (!toShowFragment.isAdded()) {
                    ft.add(R.id.fragment_container, toShowFragment).commit();
                } else {
                    ft.show(toShowFragment).commit();
                }
            }
        });
        // Selecting the WeChat button runs the listener above, which displays page 0 as the first
        // one the user sees.
        group.check(R.id.btn_wechat);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_add;
    }
}
