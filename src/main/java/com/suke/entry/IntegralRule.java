/*
 * A points rule entity read through getters; both amounts are boxed, so either may be null, unlike
 * status, which is an int and defaults to 0.
 */
package com.suke.entry;

/**
 * Points rule: integralAmount points for saleAmount yuan.
 */
public class IntegralRule extends BaseEntity {

    public Integer integralAmount;
    public Double saleAmount;
    public int status;

    public Integer getIntegralAmount() {
        return integralAmount;
    }

    public Double getSaleAmount() {
        return saleAmount;
    }

    public int getStatus() {
        return status;
    }
}
