package com.suke.member.params;

import com.common.entry.param.BasePagingParam;

import java.util.List;

/**
 * A member's points changes, optionally limited to stores and a time type (days back).
 */
public class VipPointsParam extends BasePagingParam {

    public String memberId;
    public List<String> storeIds;
    public String timeType;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
