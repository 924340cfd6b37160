/*
 * Serves goods properties and device info from the shared AppDataManager singleton behind the
 * goods-sync service registered at its router path. Every method except init forwards to that
 * singleton, so the state lives there and this class holds none.
 */
package com.suke.cache;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.suke.entry.DeviceInfo;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.product.service.IGoodsSyncService;

import app.tools.sync.SyncListener;
import e.p.c.AppDataManager;

@Route(path = "/app/cache/service")
public class GlobalCacheImpl implements IGoodsSyncService {

    @Override
    public void setSyncListener(SyncListener<GoodsAllProperties> syncListener) {
        AppDataManager.getInstance().setSyncListener(syncListener);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return AppDataManager.getInstance().getDeviceInfo();
    }

    @Override
    public GoodsAllProperties getGoodsAllProperties() {
        AppDataManager dataManager = AppDataManager.getInstance();
        // The in-memory properties on the singleton are preferred, and the local copy is read only
        // when that field is null. The local result is returned without being stored back.
        if (dataManager.goodsAllProperties!=null){
            return  dataManager.goodsAllProperties;
        }else {
            return  dataManager.getLocalGoodsProperties();
        }
    }

    @Override
    public void startSync() {
        AppDataManager.getInstance().setSyncListener(null);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public GoodsAllProperties getLocalGoodsProperties() {
        return AppDataManager.getInstance().getLocalGoodsProperties();
    }
}
