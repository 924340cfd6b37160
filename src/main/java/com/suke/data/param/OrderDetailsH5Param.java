/*
 * Holds the authorization value, the current role and the order id for an order details page,
 * using plain getters and setters. It extends the BaseParam from com.common.entry.param rather
 * than the one in this package, so it does not inherit this package's buildToJson.
 */
package com.suke.data.param;

import com.suke.entry.RoleEntry;

/**
 * 类描述：订单详情H5 入参实体
 */

public class OrderDetailsH5Param extends com.common.entry.param.BaseParam {
    // Authorization
    public String authorization;
    // 当前的角色信息
    public RoleEntry deviceRole;
    // 订单ID
    public String orderId;

    public String getAuthorization() {
        return authorization;
    }

    public RoleEntry getDeviceRole() {
        return deviceRole;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setDeviceRole(RoleEntry deviceRole) {
        this.deviceRole = deviceRole;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
