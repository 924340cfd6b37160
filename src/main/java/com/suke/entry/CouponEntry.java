package com.suke.entry;

/**
 * A coupon: take reduce off once the order reaches threshold. status 0 usable, -1 disabled,
 * 1 used, 2 expired.
 */
public class CouponEntry extends BaseEntity {

    public String name;
    public Double reduce;
    public double threshold;
    public int status;

    public String getName() {
        return name;
    }

    public double getReduce() {
        return reduce == null ? 0 : reduce;
    }

    public void setReduce(Double reduce) {
        this.reduce = reduce;
    }

    public double getThreshold() {
        return threshold;
    }

    public int getStatus() {
        return status;
    }
}
