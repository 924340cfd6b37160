/*
 * Holds one member's profile, spending and level data as a plain Serializable record with public
 * fields, which code can read and write directly or through the matching getters and setters. Most
 * getters return the stored value unchanged. A few fill in a default when the value is missing:
 * balance, consumptionRate, relatedRate and totalIncoming read as 0.0 when null. couponsCount,
 * consumption, integration and totalIntegral read as "0" when null or empty. Setters store exactly
 * what they receive, so these defaults apply only when reading through a getter and never change
 * the field. The levelEntity field links to a MemberLevel record.
 */
package com.suke.entry.vip;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Java serialization of this object also serializes the MemberLevel in levelEntity, so MemberLevel
 * has to stay Serializable or writing a member fails with NotSerializableException.
 */
public class MemberEntry implements Serializable {

    public String id;
    public String creatorId;
    public String creatorName;
    public String openId;
    public String companyId;
    public String storeId;
    public String name;
    public String memberLabel;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing first;
     * getCouponsCount shows "0" when it is null or empty.
     */
    public String couponsCount;
    /**
     * goodsNum and orderNum are primitives, so an unset value reads as 0, while the boxed Integer
     * fields further down stay null until set.
     */
    public int goodsNum;
    public int orderNum;
    public String consumption;
    public String totalIntegral;
    public String telephone;
    public String email;
    public String birthday;
    public String remark;
    public String image;
    public String gender;
    public String levelId;
    public String createTime;
    public String updateTime;
    /**
     * This boxed Double can hold null. Only the getters for consumptionRate, relatedRate, balance
     * and totalIncoming replace null with 0.0; customerPrice, customerGoodsPrice, useCouponsPrice
     * and totalConsumption come back as stored.
     */
    public Double consumptionRate;
    public Double relatedRate;
    public String wirelinedTelephone;
    public String levelName;
    public String card;
    public Double balance;
    public Double useCouponsPrice;
    public Double totalIncoming; //总收入  店铺流水, 总收入,
    public Double customerPrice;
    public String integration;
    public Double customerGoodsPrice;
    public Double totalConsumption;

    public String birthdayMD;//生日 (月-日)
    /**
     * The boxed Integer fields here have getters that return null when unset, so unboxing the
     * result into an int throws NullPointerException.
     */
    public Integer registerDay;// 注册天数
    public Integer consumptionDay;// 消费后天数
    public String sizes; //购买商品尺寸
    public Integer source;   //用户来源
    public String lastConsumTime;  //消费日期
    /**
     * May be null when no level is attached; getLevelEntity returns it as is, so callers must
     * check before reading the level's discount.
     */
    public MemberLevel levelEntity;

    /**
     * A null balance reads as 0.0, so callers get a number without a null check; the field itself
     * stays null.
     */
    public Double getBalance() {
        return balance == null ? 0.0 : balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthdayMD() {
        return birthdayMD;
    }

    public String getCard() {
        return card;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getConsumption() {
        // TextUtils.isEmpty is true for both null and "", so either reads as "0"; a string of
        // spaces is not empty and is returned unchanged.
        return TextUtils.isEmpty(consumption) ? "0" : consumption;
    }

    public Integer getConsumptionDay() {
        return consumptionDay;
    }

    public Double getConsumptionRate() {
        return consumptionRate == null ? 0.0 : consumptionRate;
    }

    public String getCouponsCount() {
        return TextUtils.isEmpty(couponsCount) ? "0" : couponsCount;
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

    public Double getCustomerGoodsPrice() {
        // There is no default here, unlike getBalance, so the result can be null.
        return customerGoodsPrice ;
    }

    public Double getCustomerPrice() {
        return customerPrice;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntegration() {
        // Same rule as getConsumption: null or "" becomes "0", any other text passes through.
        return TextUtils.isEmpty(integration) ? "0" : integration;
    }

    public String getLastConsumTime() {
        // Returns "" instead of null when no date is stored, so the result is never null.
        return TextUtils.isEmpty(lastConsumTime) ? "" : lastConsumTime;
    }

    public MemberLevel getLevelEntity() {
        return levelEntity;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMemberLabel() {
        return memberLabel;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public Integer getRegisterDay() {
        return registerDay;
    }

    public Double getRelatedRate() {
        // A null relatedRate reads as 0.0; a stored 0.35 comes back as 0.35.
        return relatedRate == null ? 0.0 : relatedRate;
    }

    public String getRemark() {
        return remark;
    }

    public String getSizes() {
        return sizes;
    }

    public Integer getSource() {
        return source;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTelephone() {
        return telephone;
    }

    public Double getTotalConsumption() {
        // Not defaulted, so it can return null even though getConsumption for the String
        // consumption field never does.
        return totalConsumption;
    }

    public Double getTotalIncoming() {
        // A null value reads as 0.0, matching getBalance.
        return totalIncoming == null ? 0.0 : totalIncoming;
    }

    public String getTotalIntegral() {
        // A null or empty totalIntegral reads as "0"; a value such as "120" is returned unchanged.
        return TextUtils.isEmpty(totalIntegral) ? "0" : totalIntegral;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Double getUseCouponsPrice() {
        // Returned as stored, so it can be null.
        return useCouponsPrice;
    }

    public String getWirelinedTelephone() {
        return wirelinedTelephone;
    }

    public void setBalance(Double balance) {
        // Stores null as given; getBalance still reads 0.0 afterwards, while the public field
        // holds null.
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayMD(String birthdayMD) {
        this.birthdayMD = birthdayMD;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public void setConsumptionDay(Integer consumptionDay) {
        this.consumptionDay = consumptionDay;
    }

    public void setConsumptionRate(Double consumptionRate) {
        this.consumptionRate = consumptionRate;
    }

    public void setCouponsCount(String couponsCount) {
        this.couponsCount = couponsCount;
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

    public void setCustomerGoodsPrice(Double customerGoodsPrice) {
        this.customerGoodsPrice = customerGoodsPrice;
    }

    public void setCustomerPrice(Double customerPrice) {
        this.customerPrice = customerPrice;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }

    public void setLastConsumTime(String lastConsumTime) {
        this.lastConsumTime = lastConsumTime;
    }

    public void setLevelEntity(MemberLevel levelEntity) {
        this.levelEntity = levelEntity;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberLabel(String memberLabel) {
        this.memberLabel = memberLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setRegisterDay(Integer registerDay) {
        this.registerDay = registerDay;
    }

    public void setRelatedRate(Double relatedRate) {
        this.relatedRate = relatedRate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotalConsumption(Double totalConsumption) {
        this.totalConsumption = totalConsumption;
    }

    public void setTotalIncoming(Double totalIncoming) {
        this.totalIncoming = totalIncoming;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCouponsPrice(Double useCouponsPrice) {
        this.useCouponsPrice = useCouponsPrice;
    }

    public void setWirelinedTelephone(String wirelinedTelephone) {
        this.wirelinedTelephone = wirelinedTelephone;
    }
}
