/*
 * Holds a list of MemberEntry items together with aggregate totals, as a mutable value object
 * whose getters and setters pass values through unchanged. Nothing here derives total or the sums
 * from the list, so they can disagree with it.
 */
package com.suke.entry.vip;

import com.suke.entry.BaseEntity;

import java.util.List;

public class MemberConditionEntry extends BaseEntity {

    /**
     * May be null when never set; getList returns this same list instance.
     */
    public List<MemberEntry> list;
    public int total;
    /**
     * The Double totals are boxed and start as null, so unboxing an unset one, for example into a
     * double, throws NullPointerException; the int totals default to 0 instead.
     */
    public Double totalBalance;
    public int totalConsumptionNum;
    public Double totalConsumptionPrice;
    public int totalCostIntegral;
    public Double totalIncoming;
    public int totalIntegral;

    public List<MemberEntry> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public Double getTotalBalance() {
        return totalBalance;
    }

    public int getTotalConsumptionNum() {
        return totalConsumptionNum;
    }

    public Double getTotalConsumptionPrice() {
        return totalConsumptionPrice;
    }

    public int getTotalCostIntegral() {
        return totalCostIntegral;
    }

    public Double getTotalIncoming() {
        return totalIncoming;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setList(List<MemberEntry> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalConsumptionNum(int totalConsumptionNum) {
        this.totalConsumptionNum = totalConsumptionNum;
    }

    public void setTotalConsumptionPrice(Double totalConsumptionPrice) {
        this.totalConsumptionPrice = totalConsumptionPrice;
    }

    public void setTotalCostIntegral(int totalCostIntegral) {
        this.totalCostIntegral = totalCostIntegral;
    }

    public void setTotalIncoming(Double totalIncoming) {
        this.totalIncoming = totalIncoming;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

}
