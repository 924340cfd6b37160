/*
 * Runs the main screen: a ViewPager of tab pages kept in step with a bottom navigation bar, plus a
 * press-back-twice-to-exit rule. initData registers the activity as a sticky EventBus subscriber,
 * attaches MyTabAdapter, links the bar to the pager, and installs listeners for page changes and
 * bar taps. A cached flag, "more_page_showed", sets how the fifth bar item (index 4) is shown.
 * onBottomItemSelected writes that flag the first time index 4 is picked and then reapplies the
 * state. On exit the cart manager is flushed before the activity finishes.
 */
package com.suke.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.common.DSActivity;
import com.suke.LakeApp;
import com.suke.R;
import com.suke.adapter.MyTabAdapter;

import app.main.cart.CartManager;
import core.app.ui.main.MainPageChangeListener;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.storage.cache.core.util.CacheUtils;

import org.simple.eventbus.EventBus;

public class MainBaseActivity extends DSActivity {
    @BindView(R.id.vp_content)
    public ViewPager vpContent;

    @BindView(R.id.bbl)
    public BottomBarLayout bbl;

    public MyTabAdapter tabAdapter;

    /**
     * Time in ms of the last back press that showed the exit hint. At 0 the first press always
     * shows the hint, because the current time minus 0 is far above 2000.
     */
    public long lastBackPressTime = 0;

    /**
     * Mirrors the cached "more_page_showed" flag. Only updateMorePageVisibility writes it, and
     * onBottomItemSelected reads it to skip repeat cache writes.
     */
    public boolean morePageShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initData(Bundle savedInstanceState) {
        //注册粘性事件
        EventBus.getDefault().registerSticky(this);
        // Keeps up to three pages on each side of the current page alive, so moving between tabs
        // does not rebuild their fragments.
        vpContent.setOffscreenPageLimit(3);
        // Applies the cached state of the fifth item before the adapter is attached. This relies
        // on bbl already being bound.
        updateMorePageVisibility();
        tabAdapter = new MyTabAdapter(getSupportFragmentManager());
        vpContent.setAdapter(tabAdapter);
        bbl.setViewPager(vpContent);

        vpContent.addOnPageChangeListener(new MainPageChangeListener(this));
        // Bar taps arrive at onBottomItemSelected, which moves the pager and handles the first
        // visit to index 4.
        bbl.setOnItemSelectedListener(this::onBottomItemSelected);
    }

    public void logCurrentFragment(int position) {
        Log.i("BaseMainActivity--", "当前选中的Fragment为：" + position);
    }

    public void releaseCartData() {
        CartManager.getInstance().flush();
    }

    /**
     * 根据更多页是否已展示，更新底部第5项的状态
     */
    public final void updateMorePageVisibility() {
        //已展示
        if (CacheUtils.getInt("more_page_showed") == 1) {
            bbl.b(4);
            morePageShown = true;
        } else {
            morePageShown = false;
            bbl.c(4);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with last = 0, a press at t=10000 shows the hint and sets last = 10000. A
            // press at 11500 (gap 1500) exits, while a press at 13000 (gap 3000) shows the hint
            // again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Flushes the cart manager before the activity goes away, the same call
                // CartFragment makes when saving state.
                releaseCartData();
                LakeApp.instance.getActivityCount(this);
                finish();
            }
            // Both branches return false without calling super, so the default back handling never
            // runs. The activity closes only through finish.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 修改底部导航的消息数量
     *
     * @param pos   从0开始
     * @param count 数量
     */
    public void setBadgeCount(int pos, int count) {
        bbl.setUnread(pos, count);
    }

    /**
     * 修改底部导航的文字
     *
     * @param pos   从0开始
     * @param text text
     */
    public void setBadgeText(int pos, String text) {
        bbl.setMsg(pos, text);
    }

    public void onBottomItemSelected(BottomBarItem prevBarItem, int previousPosition, int currentPosition) {
        Log.i("ICS", "position: " + currentPosition);
        vpContent.setCurrentItem(currentPosition);
        // On every selection, whichever item was chosen, this cancels any running animation on the
        // icon of the first item (index 0).
        BottomBarItem barItem = bbl.getBottomItem(0);
        ImageView imgIcon = barItem.getImageView();
        Animation animation = imgIcon.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        // The morePageShown check means the cache is written only on the first selection of index
        // 4; later selections skip it.
        if (currentPosition == 4 && !morePageShown) {
            CacheUtils.put("more_page_showed", 1);
            updateMorePageVisibility();
        }
    }
}
