/*
 * Carries a payment against an existing order: the order id, the amount received, a remark, and
 * the list of payment details.
 */
package com.suke.data.param;

import com.suke.entry.payment.PaymentDetail;

import java.util.List;

public class OrderPaymentParam extends BaseParam {

    public String orderId;
    /**
     * This is a primitive double, so it defaults to 0.0 and is always present in the JSON. The
     * boxed produceIntegralNumber, by contrast, is omitted while null.
     */
    public double transactionPrice;
    public String remark;
    /**
     * Serialized as a JSON array under the field name detailBos.
     */
    public List<PaymentDetail> detailBos;
    public Integer produceIntegralNumber;

    public List<PaymentDetail> getDetailBos() {
        return detailBos;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getProduceIntegralNumber() {
        return produceIntegralNumber;
    }

    public String getRemark() {
        return remark;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setDetailBos(List<PaymentDetail> detailBos) {
        this.detailBos = detailBos;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProduceIntegralNumber(Integer produceIntegralNumber) {
        this.produceIntegralNumber = produceIntegralNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }
}
