/*
 * A payment method entity. Name and type are read through getters only, while the paid amount and
 * openIntegralCash can be changed through setters after the entry exists.
 */
package com.suke.entry.payment;

import com.suke.entry.BaseEntity;

/**
 * A payment method and the amount paid with it.
 */
public class PaymentEntry extends BaseEntity {

    public String name;
    public String type;
    /**
     * A primitive double, so an entry whose amount was never set reads 0.0.
     */
    public double transactionPrice;
    public boolean openIntegralCash;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setOpenIntegralCash(boolean openIntegralCash) {
        this.openIntegralCash = openIntegralCash;
    }
}
