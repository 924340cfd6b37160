/*
 * Holds one goods record as public fields with getters and setters, and is Serializable so it can
 * be passed around whole. Most accessors are plain, but a few getters fill in defaults. price and
 * costPrice fall back to "0.0" and store it. consumeCostPrice is derived from costPrice on first
 * read and then cached. discount maps empty to "-1" and "0" to "100". editDiscount falls back to
 * the discount parsed as an integer. Because some getters write back into fields, reading an
 * instance can change it.
 */
package com.suke.entry;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsEntry implements Serializable {

    public String brandId;
    public String brandName;
    public String code;
    public String companyId;
    /**
     * Cache filled by getConsumeCostPrice from costPrice when null; a later setCostPrice does not
     * clear it, so the value reflects whatever costPrice was at the first read.
     */
    public Double consumeCostPrice;
    /**
     * Kept as text, like price; getCostPrice and getPrice replace null or empty with "0.0" and
     * store it, so the first read mutates the object.
     */
    public String costPrice;
    public String createTime;
    public String creatorId;
    public String images;
    public Integer existingNumber;
    public String id;
    public String marketDay;
    public String marketTime;
    public String materialId;
    public String materialName;
    public String name;
    public String price;
    public Object profile;
    public String remark;
    public String seasonId;
    public String seasonName;
    public String typeId;
    public String typeName;
    public Integer status;
    public String storeId;
    public String supplierId;
    public String supplierName;
    public String updateTime;
    public String yearsId;
    public String yearsName;
    /**
     * Setter and getter both map empty to "-1" and exactly "0" to "100"; the getter repeats the
     * mapping because the public field can be written without going through setDiscount.
     */
    public String discount;
    /**
     * Null means no edited value; getEditDiscount then derives one from getDiscount.
     */
    public Integer editDiscount;
    public Boolean isModifyDiscount;

    public String getCode() {
        return code;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Double getConsumeCostPrice() {

        // getCostPrice never yields empty, so only its text decides the result: null or "" becomes
        // "0.0" and caches 0.0, "12.5" caches 12.5, and non-numeric text throws
        // NumberFormatException and leaves the cache null.
        if (consumeCostPrice == null) consumeCostPrice = Double.parseDouble(getCostPrice());

        return consumeCostPrice;
    }

    public String getCostPrice() {

        if (TextUtils.isEmpty(costPrice)) costPrice = "0.0";

        return costPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getImages() {
        return images;
    }

    public Integer getExistingNumber() {
        return existingNumber;
    }

    public String getId() {
        return id;
    }

    public String getMarketDay() {
        return marketDay;
    }

    public String getMarketTime() {
        return marketTime;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {

        // Stores the default, so later reads of the public field see "0.0" rather than null.
        if (TextUtils.isEmpty(price)) price = "0.0";

        return price;
    }

    public Object getProfile() {
        return profile;
    }

    public String getRemark() {
        return remark;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getYearsId() {
        return yearsId;
    }

    public String getYearsName() {
        return yearsName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConsumeCostPrice(Double consumeCostPrice) {
        this.consumeCostPrice = consumeCostPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setExistingNumber(Integer existingNumber) {
        this.existingNumber = existingNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarketDay(String marketDay) {
        this.marketDay = marketDay;
    }

    public void setMarketTime(String marketTime) {
        this.marketTime = marketTime;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfile(Object profile) {
        this.profile = profile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setYearsId(String yearsId) {
        this.yearsId = yearsId;
    }

    public void setYearsName(String yearsName) {
        this.yearsName = yearsName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getDiscount() {

        // Examples: "" gives "-1", "0" gives "100", "85" gives "85"; "0.0" or "00" fail the exact
        // "0" match and come back unchanged. Nothing is written back here.
        if (TextUtils.isEmpty(discount)) return "-1";

        if (TextUtils.equals("0", discount)) return  "100";

        return discount;
    }

    public void setDiscount(String discount) {

        // Same mapping as getDiscount, applied on write so the stored value is already normalized.
        if (TextUtils.isEmpty(discount)) {
            this.discount = "-1";

        } else if (TextUtils.equals("0", discount)) {
            this.discount = "100";

        } else {
            this.discount = discount;
        }
    }

    public Integer getEditDiscount() {

        // With editDiscount null: discount "0" reads as "100" and returns 100, empty returns -1,
        // and text such as "8.5" makes Integer.valueOf throw NumberFormatException.
        return editDiscount == null ? Integer.valueOf(getDiscount()) : editDiscount;
    }

    public void setEditDiscount(Integer editDiscount) {
        this.editDiscount = editDiscount;
    }

    public Boolean getModifyDiscount() {
        return isModifyDiscount;
    }

    public void setModifyDiscount(Boolean modifyDiscount) {
        isModifyDiscount = modifyDiscount;
    }
}
