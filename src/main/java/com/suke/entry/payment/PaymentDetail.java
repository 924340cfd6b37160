/*
 * Describes one payment made by a consumer, with the consumer's id and name alongside the payment
 * type, amount and integral count. It extends no class and has no toString, so printing it shows
 * only the class name and hash code.
 */
package com.suke.entry.payment;

public class PaymentDetail {
    public String consumerId;
    public String consumerName;
    public int integralNumber;
    public String payName;
    public String payTypeId;
    /**
     * A double rather than a string, so amounts carry binary floating-point rounding, and an unset
     * value reads 0.0.
     */
    public double transactionPrice;

    public String getConsumerId() {
        return consumerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public int getIntegralNumber() {
        return integralNumber;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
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

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }
}
