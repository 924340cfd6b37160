/*
 * Carries one member record as a Serializable value object: public fields paired with getters that
 * return them as is and setters that replace them, with no defaults or checks. Money-like amounts
 * such as balance and totalIncoming are kept as Strings, so any arithmetic needs parsing by the
 * caller, while the two int fields read 0 when unset. Several fields are typed Object, so they
 * hold whatever was assigned and callers must cast. Implementing Serializable lets the object pass
 * through Java serialization, which needs every non-null field value to be serializable too.
 */
package com.suke.entry.vip;

import java.io.Serializable;

public class AddHandVipEntry implements Serializable {

    /**
     * Kept as text; a null or non-numeric value reaches callers unchanged because the getter does
     * no conversion.
     */
    public String balance;
    public String birthday;
    public String card;
    public String companyId;
    /**
     * Typed Object like couponsCount, image, lastConsumTime, levelEntity, openId and updateTime:
     * the getter hands back the stored reference unchanged, so callers must check its runtime type
     * before casting.
     */
    public Object consumption;
    public Object couponsCount;
    public String createTime;
    public String creatorId;
    public String creatorName;
    public String email;
    public String gender;
    public String id;
    public Object image;
    /**
     * integration and totalIntegral are separate int fields; each defaults to 0, and neither is
     * derived from the other here.
     */
    public int integration;
    public Object lastConsumTime;
    /**
     * Held alongside levelId and levelName with no link kept between them; setting one does not
     * update the others.
     */
    public Object levelEntity;
    public String levelId;
    public String levelName;
    public String name;
    public Object openId;
    public String remark;
    public String storeId;
    public String telephone;
    public String totalIncoming;
    public int totalIntegral;
    public Object updateTime;
    /**
     * Separate from telephone; each phone field is set and read on its own.
     */
    public String wirelinedTelephone;

    public String getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCard() {
        return card;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Object getConsumption() {
        return consumption;
    }

    public Object getCouponsCount() {
        return couponsCount;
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

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public Object getImage() {
        return image;
    }

    public int getIntegration() {
        return integration;
    }

    public Object getLastConsumTime() {
        return lastConsumTime;
    }

    public Object getLevelEntity() {
        return levelEntity;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getName() {
        return name;
    }

    public Object getOpenId() {
        return openId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTotalIncoming() {
        return totalIncoming;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getWirelinedTelephone() {
        return wirelinedTelephone;
    }

    /**
     * Setters store the reference as given, including null or empty strings, with no trimming or
     * validation.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConsumption(Object consumption) {
        this.consumption = consumption;
    }

    public void setCouponsCount(Object couponsCount) {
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * id is an ordinary mutable field; nothing here keeps it unique or fixed after creation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public void setLastConsumTime(Object lastConsumTime) {
        this.lastConsumTime = lastConsumTime;
    }

    public void setLevelEntity(Object levelEntity) {
        this.levelEntity = levelEntity;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(Object openId) {
        this.openId = openId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotalIncoming(String totalIncoming) {
        this.totalIncoming = totalIncoming;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setWirelinedTelephone(String wirelinedTelephone) {
        this.wirelinedTelephone = wirelinedTelephone;
    }
}
