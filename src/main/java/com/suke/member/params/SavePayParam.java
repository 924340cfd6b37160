/*
 * Body of a money-in request built on BaseParam: the payer as member id and name, the seller as id
 * and name, the total, a print flag and the list of payment details. AddDepositParams extends it
 * with salePrice. Every field has a setter, but only the member name, remark, seller name and
 * detail list can be read back.
 */
package com.suke.member.params;

import com.common.entry.param.BaseParam;
import com.suke.entry.payment.PaymentDetail;

import java.util.List;

/**
 * Money paid in (a member's deposit, or another income): who pays, who takes it, how it was paid.
 */
public class SavePayParam extends BaseParam {

    /**
     * Defaults to 0 when setType is never called.
     */
    public int type;
    public String memberId;
    public String memberName;
    public String name;
    public String remark;
    public String salerId;
    public String salerName;
    /**
     * The total is kept apart from the amounts in payDetailList, and nothing in this class makes
     * them add up.
     */
    public double transactionPrice;
    /**
     * An int, not a boolean; it stays 0 unless setPrintOrder is called.
     */
    public int printOrder;
    public List<PaymentDetail> payDetailList;

    public void setType(int type) {
        this.type = type;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setPrintOrder(int printOrder) {
        this.printOrder = printOrder;
    }

    /**
     * Returns the stored list itself, so any change made through it changes this request.
     */
    public List<PaymentDetail> getPayDetailList() {
        return payDetailList;
    }

    public void setPayDetailList(List<PaymentDetail> payDetailList) {
        this.payDetailList = payDetailList;
    }
}
