/*
 * Wraps a set of order results: the order total, the summed goods count and the summed amount,
 * plus the list of orders themselves. Values are only stored and returned; none is recomputed from
 * the list.
 */
package com.suke.entry.order;

import com.suke.entry.BaseEntity;

import java.util.List;

/**
 * 订单返回结果
 */

public class OrderResultEntity extends BaseEntity {

    /**
     * 订单总数
     */
    public int total;
    /**
     * 货品总数
     */
    public int goodsNum;
    /**
     * 货品总金额
     */
    public double totalPrice;

    public List<OrderEntity> list;

    public int getGoodsNum() {
        return goodsNum;
    }

    public List<OrderEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A primitive double, so unlike OrderEntity's string prices it reads 0.0 when never set.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setList(List<OrderEntity> list) {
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
        // Appends the base class text after the list.
        return "OrderResultEntity{" +
                "total=" + total +
                ", goodsNum=" + goodsNum +
                ", totalPrice=" + totalPrice +
                ", list=" + list +
                "} " + super.toString();
    }
}
