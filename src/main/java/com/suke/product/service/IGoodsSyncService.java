/*
 * Declares the goods sync service: reading locally held properties and device info, fetching the
 * full property set, and starting a sync whose results go to a SyncListener typed to
 * GoodsAllProperties.
 */
package com.suke.product.service;

import com.suke.entry.DeviceInfo;
import com.suke.entry.properties.GoodsAllProperties;

import app.platform.core.base.facade.service.IBaseService;
import app.tools.sync.SyncListener;

public interface IGoodsSyncService extends IBaseService {
    /**
     * 获取本地商品属性列表
     */
    public GoodsAllProperties getLocalGoodsProperties();

    /**
     * 获取设备信息
     */
    public DeviceInfo getDeviceInfo();

    public GoodsAllProperties getGoodsAllProperties();

    /**
     * 启动同步
     */
    public void startSync();

    /**
     * 设置同步监听
     */
    public void setSyncListener(SyncListener<GoodsAllProperties> listener);
}
