/*
 * Bundles everything shown for a single order: the order header, its goods-and-size stock rows,
 * the payment methods used and the system log entries for the order. The four fields are
 * independent lists or objects with pass-through accessors. toString delegates to each part's own
 * toString.
 */
package com.suke.entry.order;

import com.suke.entry.BaseEntity;
import com.suke.entry.log.SystemLogEntity;
import com.suke.entry.payment.OrdersPaymentDetailEntity;

import java.util.List;

public class OrderDetailEntity extends BaseEntity {

    /**
     * 货品和尺码明细
     */
    public List<OrderStock> stock;
    /**
     * 系统日志
     */
    public List<SystemLogEntity> log;
    /**
     * 支付方式
     */
    public List<OrdersPaymentDetailEntity> paymentList;

    /**
     * The order header; its getters substitute zero text for empty price fields, which this holder
     * does not do for its own lists.
     */
    public OrderEntity order;

    public List<SystemLogEntity> getLog() {
        return log;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public List<OrdersPaymentDetailEntity> getPaymentList() {
        return paymentList;
    }

    public List<OrderStock> getStock() {
        return stock;
    }

    public void setLog(List<SystemLogEntity> log) {
        this.log = log;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setPaymentList(List<OrdersPaymentDetailEntity> paymentList) {
        this.paymentList = paymentList;
    }

    public void setStock(List<OrderStock> stock) {
        this.stock = stock;
    }

    @Override
    public String toString() {
        return "OrderDetailEntity{" +
                "stock=" + stock +
                ", log=" + log +
                ", paymentList=" + paymentList +
                ", order=" + order +
                '}';
    }
}
