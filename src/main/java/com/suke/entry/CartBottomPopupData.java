/*
 * Gathers the checkout totals, discount, reductions, coupon, points, remark, points rule,
 * salesperson and edited order id into one Serializable object so they can travel between screens
 * together. Fields are public and are set either directly or through the setters. The setters only
 * assign, except setCoupon, which also resets the coupon use state when the coupon is cleared.
 */
package com.suke.entry;

import java.io.Serializable;

/**
 * 暂存单 买单 界面数据传递
 */
public class CartBottomPopupData implements Serializable{

    public boolean showTemporaryButton = true;//是否显示暂存单

    /**
     * The prices are doubles, so sums built from them carry binary floating-point rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double currentTotalPrice = 0;// 应收总金额
    public double totalObtainIntegral = 0; //获得总积分
    public double totalPrice = 0; //实收总金额

    /**
     * Starts at 100 rather than 0, which is also the value GoodsCartEntry.setVipDiscount turns any
     * multiple of 100 into.
     */
    public int discount = 100; //折扣
    public double quickReducePrice = 0D; // 快速减免
    public double reducerPrice = 0D; //减金额
    public int couponsCount = 0;//优惠劵数量

    // (1--从ticket传过来:表示使用此优惠券,0--没传表示没使用优惠券）
    public int couponUseState = 0;
    public CouponEntry coupon; // 优惠券

    public int integral = 0;//积分
    /**
     * Defaults to an empty string rather than null, so it can be read before setRemark without a
     * null check.
     */
    public String remark = "";//备注
    public IntegralRule integralObtainRule;//获取积分规则
    public EmployeeEntry employee;//导购
    public String orderId; //编辑订单的时候，传递过来的订单id，用于查询订单结算详情


    public CouponEntry getCoupon() {
        return coupon;
    }

    public int getCouponUseState() {
        return couponUseState;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    public double getCurrentTotalPrice() {
        return currentTotalPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public EmployeeEntry getEmployee() {
        return employee;
    }

    public int getIntegral() {
        return integral;
    }

    public IntegralRule getIntegralObtainRule() {
        return integralObtainRule;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getQuickReducePrice() {
        return quickReducePrice;
    }

    public double getReducerPrice() {
        return reducerPrice;
    }

    public String getRemark() {
        return remark;
    }

    public double getTotalObtainIntegral() {
        return totalObtainIntegral;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isShowTemporaryButton() {
        return showTemporaryButton;
    }

    /**
     * Clearing the coupon with null also sets couponUseState back to 0, so after this call the
     * state no longer claims a coupon is in use. Passing a non-null coupon leaves couponUseState
     * unchanged, so a caller must set it to 1 separately.
     */
    public void setCoupon(CouponEntry coupon) {
        this.coupon = coupon;
        if(coupon==null){
            setCouponUseState(0);
        }
    }

    public void setCouponUseState(int couponUseState) {
        this.couponUseState = couponUseState;
    }

    public void setCouponsCount(int couponsCount) {
        this.couponsCount = couponsCount;
    }

    public void setCurrentTotalPrice(double currentTotalPrice) {
        this.currentTotalPrice = currentTotalPrice;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEmployee(EmployeeEntry employee) {
        this.employee = employee;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIntegralObtainRule(IntegralRule integralObtainRule) {
        this.integralObtainRule = integralObtainRule;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQuickReducePrice(double quickReducePrice) {
        this.quickReducePrice = quickReducePrice;
    }

    public void setReducerPrice(double reducerPrice) {
        this.reducerPrice = reducerPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowTemporaryButton(boolean showTemporaryButton) {
        this.showTemporaryButton = showTemporaryButton;
    }

    public void setTotalObtainIntegral(double totalObtainIntegral) {
        this.totalObtainIntegral = totalObtainIntegral;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
