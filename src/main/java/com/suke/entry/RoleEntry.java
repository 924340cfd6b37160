/*
 * Holds a record of permission flags with its creator, device and creation time, plus an
 * availableDay count. All flags are primitive booleans and availableDay is a primitive int, so a
 * new or partly filled instance reads false and 0, never null. Accessors are plain, using "is"
 * getters for the flags, and toString builds a one-line summary.
 */
package com.suke.entry;

import java.io.Serializable;

public class RoleEntry implements Serializable {

    /**
     * Primitive, so an unset value reads 0 rather than null.
     */
    public int availableDay;
    public String createTime;
    public String creatorId;
    public String creatorName;
    public String deviceId;
    public String id;
    /**
     * Primitive boolean flags default to false, so a fresh instance grants none of them.
     */
    public boolean purchaseIn;
    public boolean quantityIn;
    public boolean quantityInPrice;
    public boolean seeStock;
    public boolean updateIntegeral;
    public boolean updateOrder;
    public boolean updatePrice;

    public int getAvailableDay() {
        return availableDay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    /**
     * "is" prefix follows the JavaBean convention for primitive boolean getters.
     */
    public boolean isPurchaseIn() {
        return purchaseIn;
    }

    public boolean isQuantityIn() {
        return quantityIn;
    }

    public boolean isQuantityInPrice() {
        return quantityInPrice;
    }

    public boolean isSeeStock() {
        return seeStock;
    }

    public boolean isUpdateIntegeral() {
        return updateIntegeral;
    }

    public boolean isUpdateOrder() {
        return updateOrder;
    }

    public boolean isUpdatePrice() {
        return updatePrice;
    }

    public void setAvailableDay(int availableDay) {
        this.availableDay = availableDay;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPurchaseIn(boolean purchaseIn) {
        this.purchaseIn = purchaseIn;
    }

    public void setQuantityIn(boolean quantityIn) {
        this.quantityIn = quantityIn;
    }

    public void setQuantityInPrice(boolean quantityInPrice) {
        this.quantityInPrice = quantityInPrice;
    }

    public void setSeeStock(boolean seeStock) {
        this.seeStock = seeStock;
    }

    public void setUpdateIntegeral(boolean updateIntegeral) {
        this.updateIntegeral = updateIntegeral;
    }

    public void setUpdateOrder(boolean updateOrder) {
        this.updateOrder = updateOrder;
    }

    public void setUpdatePrice(boolean updatePrice) {
        this.updatePrice = updatePrice;
    }

    @Override
    public String toString() {
        // Lists every field except availableDay and purchaseIn, so those two never appear in this
        // output.
        return "RoleEntry{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", quantityIn=" + quantityIn +
                ", quantityInPrice=" + quantityInPrice +
                ", updateOrder=" + updateOrder +
                ", updatePrice=" + updatePrice +
                ", updateIntegeral=" + updateIntegeral +
                ", seeStock=" + seeStock +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                '}';
    }
}
