/*
 * Holds a set of sales totals: rates, amounts taken by cash and by bank card, cost, sale and
 * return totals, and a count. Amounts and rates are strings, stored exactly as given, with no
 * parsing or calculation. number is the only numeric field. toString prints these fields and then
 * appends BaseEntity's own toString.
 */
package com.suke.entry.order;

import com.suke.entry.BaseEntity;

public class SalesStatisticEntity extends BaseEntity {

    /**
     * Rates arrive as text, so any percent sign or precision is whatever the producer wrote.
     */
    public String associationRate;
    public String bankcard;
    public String cash;
    public String cost;
    public String memberRate;
    /**
     * A primitive int, so an unset value reads 0 rather than null, unlike the string fields.
     */
    public int number;
    public String profile;
    public String profileRate;
    public String returnGoods;
    public String sale;
    public String singlePrice;

    public String getAssociationRate() {
        return associationRate;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getCash() {
        return cash;
    }

    public String getCost() {
        return cost;
    }

    public String getMemberRate() {
        return memberRate;
    }

    public int getNumber() {
        return number;
    }

    public String getProfile() {
        return profile;
    }

    public String getProfileRate() {
        return profileRate;
    }

    public String getReturnGoods() {
        return returnGoods;
    }

    public String getSale() {
        return sale;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setAssociationRate(String associationRate) {
        this.associationRate = associationRate;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setMemberRate(String memberRate) {
        this.memberRate = memberRate;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfileRate(String profileRate) {
        this.profileRate = profileRate;
    }

    public void setReturnGoods(String returnGoods) {
        this.returnGoods = returnGoods;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    /**
     * The trailing super.toString() places whatever BaseEntity prints after the closing brace of
     * this class's fields.
     */
    @Override
    public String toString() {
        return "SalesStatisticEntity{" +
                "associationRate='" + associationRate + '\'' +
                ", bankcard='" + bankcard + '\'' +
                ", cash='" + cash + '\'' +
                ", cost='" + cost + '\'' +
                ", memberRate='" + memberRate + '\'' +
                ", number=" + number +
                ", profile='" + profile + '\'' +
                ", profileRate='" + profileRate + '\'' +
                ", returnGoods='" + returnGoods + '\'' +
                ", sale='" + sale + '\'' +
                ", singlePrice='" + singlePrice + '\'' +
                "} " + super.toString();
    }
}
