/*
 * Carries a page of flow records together with the overall record count and the summed amount.
 */
package com.suke.entry.flow;

import com.suke.entry.BaseEntity;

import java.util.List;

public class FlowResultEntity extends BaseEntity {

    /**
     * 流水历史
     */
    public List<BillsEntity> list;
    /**
     * 历史总数
     */
    public int total;
    /**
     * 合计金额
     */
    public double totalPrice;

    public List<BillsEntity> getList() {
        return list;
    }

    /**
     * total is a separate count of matching records and is not derived from list. It can differ
     * from list.size(), for example when list holds only one page.
     */
    public int getTotal() {
        return total;
    }

    /**
     * A primitive double, so an unset total amount reads as 0.0.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setList(List<BillsEntity> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "FlowResultEntity{" +
                "total=" + total +
                ", totalPrice=" + totalPrice +
                ", list=" + list +
                "} " + super.toString();
    }
}
