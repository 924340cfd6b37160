/*
 * Pairs one OrdersGoodsEntity with its per-colour stock breakdown, a list of GoodsColorStock that
 * each hold their own size-level stocks. The accessors hand back the same references they were
 * given, so changes made through them are shared.
 */
package com.suke.entry.purchase;

import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.entry.stock.GoodsColorStock;

import java.io.Serializable;
import java.util.List;

/**
 * 进货单商品属性
 */
public class PurchaseOrderGoods implements Serializable {
    public List<GoodsColorStock> colorStockList;

    public OrdersGoodsEntity ordersGoods;

    public List<GoodsColorStock> getColorStockList() {
        return colorStockList;
    }

    public OrdersGoodsEntity getOrdersGoods() {
        return ordersGoods;
    }

    public void setColorStockList(List<GoodsColorStock> colorStockList) {
        this.colorStockList = colorStockList;
    }

    public void setOrdersGoods(OrdersGoodsEntity ordersGoods) {
        this.ordersGoods = ordersGoods;
    }
}
