/*
 * Holds a supplier record on top of BaseEntity and orders suppliers through an index string.
 * getIndex rebuilds that index on every call from getName, giving "" for an empty name and
 * otherwise LetterUtil.getFirstLetter of the name, and stores it in the public field. compareTo
 * relies on getIndex, so sorting always uses the current name. getArrears substitutes "0.00" for
 * empty without storing it. The other accessors are plain.
 */
package com.suke.entry;

import android.text.TextUtils;

import com.suke.entry.util.LetterUtil;

/**
 * Raw Comparable, so compareTo takes Object and casts; lists of this type can be sorted directly.
 */
public class SupplierEntry extends BaseEntity implements Comparable {

    /**
     * A null argument counts as equal, and any object that is not a SupplierEntry throws
     * ClassCastException. Both sides call getIndex and so recompute the index from the name. A
     * null own index sorts first.
     */
    @Override
    public int compareTo(Object o) {
        if (o == null) {
            return 0;
        }

        SupplierEntry entry = (SupplierEntry) o;

        // getIndex returns "" for a null or empty name, so this branch runs only if
        // LetterUtil.getFirstLetter itself returns null.
        if (getIndex() == null) {
            return -1;
        }

        if (entry.getIndex() == null) {
            return 1;
        }

        // Reads the field refreshed by the getIndex call above, using plain String ordering, so an
        // empty-name supplier's "" sorts before any non-empty index.
        return index.compareTo(entry.getIndex());
    }

    public String address;
    public String arrears;
    public String beginCost;
    public String cityCode;
    public String companyId;
    public String createTime;
    public String creatorId;
    public String creatorName;
    public String name;
    public String payCost;
    public String remark;
    public String shortName;
    public String telephone;
    public String totalArrears;
    /**
     * Overwritten by every getIndex call, so a value assigned directly is lost on the next read.
     */
    public String index;

    public String getAddress() {
        return address;
    }

    public String getArrears() {

        // Null or empty gives "0.00"; the field stays as it was, unlike GoodsEntry's price
        // getters.
        if (TextUtils.isEmpty(arrears)) return "0.00";

        return arrears;
    }

    public String getBeginCost() {
        return beginCost;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCompanyId() {
        return companyId;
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

    public String getIndex() {
        index = TextUtils.isEmpty(getName()) ? "" : LetterUtil.getFirstLetter(getName());
        return index;
    }

    public String getName() {
        return name;
    }

    public String getPayCost() {
        return payCost;
    }

    public String getRemark() {
        return remark;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTotalArrears() {
        return totalArrears;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrears(String arrears) {
        this.arrears = arrears;
    }

    public void setBeginCost(String beginCost) {
        this.beginCost = beginCost;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotalArrears(String totalArrears) {
        this.totalArrears = totalArrears;
    }
}
