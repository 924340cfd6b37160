package com.suke.member.params;

/**
 * A member's deposit: the money paid in, plus the amount given on top (salePrice).
 */
public class AddDepositParams extends SavePayParam {

    public double salePrice;

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }
}
