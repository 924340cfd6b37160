package com.suke;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.common.live.ScreenService;
import com.suke.entry.DeviceInfo;
import com.suke.ui.main.MainBaseActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.common.util.CacheKey;
import app.main.cart.CartManager;
import app.storage.cache.core.util.CacheUtils;
import e.p.c.AppDataManager;

/**
 * The main screen: the five tabs of MainBaseActivity for the signed-in device. Other screens turn
 * the tabs ("switch_tab") and report cart changes ("cart_changed"), which update the cart badge.
 */
public class MainActivity extends MainBaseActivity {

    /** The signed-in device. */
    public static DeviceInfo loginUser;

    @Override
    public void initData(Bundle savedInstanceState) {
        loginUser = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        super.initData(savedInstanceState);
        // the shop's data for this device: role, stores, member levels, labels, goods properties
        AppDataManager.getInstance().setSyncListener(null);
        onCartChanged("");
        // the keep-alive service: a foreground notification and the screen on/off monitor
        Intent screenService = new Intent(this, ScreenService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(screenService); else startService(screenService);
    }

    @Subscriber(tag = "switch_tab")
    public void onSwitchTab(int position) {
        vpContent.setCurrentItem(position);
    }

    @Subscriber(tag = "cart_changed")
    public void onCartChanged(String message) {
        int count = CartManager.getInstance().getGoodsCount();
        setBadgeCount(1, count);
        EventBus.getDefault().post(count, "goods_num_changed");
    }

    /** Screens the tabs start from the activity (e.g. create goods, 200) answer to the tab. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            tabAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        }
    }
}
