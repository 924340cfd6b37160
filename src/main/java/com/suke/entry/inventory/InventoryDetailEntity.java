/*
 * Carries the detail of one inventory check: creation time and creator, a remark, an int status, a
 * before/after text, two int counts each paired with a price string, and the list of checked goods
 * rows. The accessors only read or write the public fields, with no conversion or defaults.
 * toString walks the goods list, so each row prints through its own toString.
 */
package com.suke.entry.inventory;

import com.suke.entry.BaseEntity;

import java.util.List;

public class InventoryDetailEntity extends BaseEntity {

    /**
     * 创建时间
     */
    public String creatTime;
    /**
     * 创建人
     */
    public String creatorName;
    /**
     * 备注
     */
    public String remark;
    /**
     * 状态
     */
    public int status;
    /**
     * 盘点前后
     */
    public String beforeAfter;
    /**
     * Count paired with dishPrice; as an int it reads 0 until set.
     */
    public int dish;
    public String dishPrice;
    /**
     * Count paired with overagePrice, kept as an int while the matching price stays text.
     */
    public int overage;
    public String overagePrice;

    /**
     * May be null until setList is called, and toString then prints the word null in place of
     * rows.
     */
    public List<InventoryGoodsEntity> list;

    public String getBeforeAfter() {
        return beforeAfter;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getDish() {
        return dish;
    }

    public String getDishPrice() {
        return dishPrice;
    }

    public List<InventoryGoodsEntity> getList() {
        return list;
    }

    public int getOverage() {
        return overage;
    }

    public String getOveragePrice() {
        return overagePrice;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public void setBeforeAfter(String beforeAfter) {
        this.beforeAfter = beforeAfter;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDish(int dish) {
        this.dish = dish;
    }

    public void setDishPrice(String dishPrice) {
        this.dishPrice = dishPrice;
    }

    public void setList(List<InventoryGoodsEntity> list) {
        this.list = list;
    }

    public void setOverage(int overage) {
        this.overage = overage;
    }

    public void setOveragePrice(String overagePrice) {
        this.overagePrice = overagePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Unlike most entities here, this output does not append the base class toString.
        return "InventoryDetailEntity{" +
                "creatTime='" + creatTime + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", remark='" + remark + '\'' +
                ", status=" + status +
                ", beforeAfter='" + beforeAfter + '\'' +
                ", dish=" + dish +
                ", dishPrice='" + dishPrice + '\'' +
                ", overage=" + overage +
                ", overagePrice='" + overagePrice + '\'' +
                ", list=" + list +
                '}';
    }
}
