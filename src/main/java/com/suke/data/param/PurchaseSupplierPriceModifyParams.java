/*
 * Carries a new cost price for one goods item of a purchase order, together with the supplier,
 * through plain getters and setters and a toString.
 */
package com.suke.data.param;

import e.c.a.a.StringUtils;

public class PurchaseSupplierPriceModifyParams extends BaseParam {

    /**
     * This is boxed, so an unset price is null. toString prints it as null and buildToJson leaves
     * it out.
     */
    public Double costPrice;
    public String goodsId;
    public String orderId;
    public String supplierId;
    public String supplierName;

    public Double getCostPrice() {
        return costPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("PurchaseSupplierPriceModifyParams{costPrice=");
        sb.append(costPrice);
        sb.append(", goodsId='");
        // Each appendField call is given the label of the following field, so the labels chain in
        // order. supplierName is then written directly, followed by its quote and the closing
        // brace.
        StringUtils.appendField(sb, goodsId, '\'', ", orderId='");
        StringUtils.appendField(sb, orderId, '\'', ", supplierId='");
        StringUtils.appendField(sb, supplierId, '\'', ", supplierName='");
        return sb.append(supplierName).append('\'').append('}').toString();
    }
}
