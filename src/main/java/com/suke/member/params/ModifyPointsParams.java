/*
 * Request body for adjusting one member's points, holding every count as an int set through
 * setters.
 */
package com.suke.member.params;

import com.common.entry.param.BaseParam;

/**
 * A points adjustment: value is the change, orginValue the points before and exsitValue after.
 */
public class ModifyPointsParams extends BaseParam {

    public int exsitValue;
    public String memberId;
    public int orginValue;
    public String remark;
    /**
     * Nothing here ties the three counts together, so the caller computes them; for example,
     * orginValue 100 and value 20 give exsitValue 120.
     */
    public int value;

    public void setExsitValue(int exsitValue) {
        this.exsitValue = exsitValue;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrginValue(int orginValue) {
        this.orginValue = orginValue;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
