/*
 * Shows an order's details as a web page. onCreate reads the order id and business id from the
 * intent extras, titles the bar with "#" plus the business id, and then calls loadOrderDetails.
 * That method builds a JSON parameter from the stored device token, the order id and the current
 * role, appends it to the resolved order-detail address and loads the result. orderId must be set
 * before loadOrderDetails runs, because the method reads the field directly.
 */
package com.suke.h5;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.suke.data.param.OrderDetailsH5Param;
import com.suke.entry.DeviceInfo;
import com.suke.entry.RoleEntry;

import app.common.util.Logger;
import app.framework.http.ServerHost;
import base.ui.common.util.ActivityHelper;
import core.common.util.helper.AppUtils;
import e.p.c.AppDataManager;

public class OrderDetailsH5Activity extends BaseH5Activity {
    public String orderId;
    public String orderBizId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        this.orderId = getIntent().getExtras().getString("orderId");
        this.orderBizId = getIntent().getExtras().getString("orderBizId");
        titleBar.setTitleText("#" + AppUtils.nullToEmpty(orderBizId));

        loadOrderDetails();
    }

    public void loadOrderDetails() {
        DeviceInfo deviceInfo = AppDataManager.getInstance().getDeviceInfo();
        RoleEntry roleEntry = AppDataManager.getInstance().getRoleEntry();
        OrderDetailsH5Param urlParam = new OrderDetailsH5Param();
        urlParam.setAuthorization( deviceInfo.getToken());
        urlParam.setOrderId(this.orderId);
        urlParam.setDeviceRole(roleEntry);

        String url = ServerHost.resolve("https://sale.store.example/order-detail?params=") +
                urlParam.buildToJson();
        // Uri.decode turns percent-escapes in the joined address back into plain characters before
        // the page is loaded.
        url = Uri.decode(url);
        // The serialized param carries the authorization token, so only the order id is logged
        String param = "dev---param:" + this.orderId;
        Logger.log(Logger.TAG, param);
        webView.loadUrl(url);
    }
}
