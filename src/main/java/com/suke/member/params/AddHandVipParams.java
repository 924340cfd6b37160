/*
 * Request body for creating a member entered by hand, built on BaseParam. Every field is a public
 * String filled through its setter, and calling a setter again overwrites the earlier value.
 * ModifyVipDetailsParams extends this class with an id for edits.
 */
package com.suke.member.params;

import com.common.entry.param.BaseParam;

/**
 * A member typed in by hand.
 */
public class AddHandVipParams extends BaseParam {

    public String image;
    public String telephone;
    public String name;
    public String card;
    public String levelId;
    /**
     * Gender and birthday are plain Strings too, so this class does no format check on them.
     */
    public String gender;
    public String birthday;
    public String wirelinedTelephone;
    public String email;
    public String remark;
    /**
     * The store is sent with the member; it is null unless setStoreId is called.
     */
    public String storeId;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setWirelinedTelephone(String wirelinedTelephone) {
        this.wirelinedTelephone = wirelinedTelephone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
