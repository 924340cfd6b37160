/*
 * Records one payment line of an order: the payment type id and name, the amount paid, and an
 * integral count. The amount is kept as a string here, while PaymentDetail holds the same kind of
 * value as a double.
 */
package com.suke.entry.payment;

import com.suke.entry.BaseEntity;

public class OrdersPaymentDetailEntity extends BaseEntity {

    /**
     * An int, so it reads 0 when never set.
     */
    public int integralNumber;
    public String payName;
    public String payTypeId;
    public String transactionPrice;

    public int getIntegralNumber() {
        return integralNumber;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public void setIntegralNumber(int integralNumber) {
        this.integralNumber = integralNumber;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    /**
     * Prints only the four fields declared here; BaseEntity fields are left out.
     */
    @Override
    public String toString() {
        return "OrdersPaymentDetailEntity{" +
                "integralNumber=" + integralNumber +
                ", payName='" + payName + '\'' +
                ", payTypeId='" + payTypeId + '\'' +
                ", transactionPrice='" + transactionPrice + '\'' +
                '}';
    }
}
