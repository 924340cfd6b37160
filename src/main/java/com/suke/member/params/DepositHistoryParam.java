/*
 * Paged request for a member's deposit records, built on BasePagingParam; memberId picks the
 * member, and the optional times and store ids narrow the results.
 */
package com.suke.member.params;

import com.common.entry.param.BasePagingParam;

import java.util.List;

/**
 * A member's deposit records, optionally limited to stores and a time range (yyyy-MM-dd HH:mm:ss).
 */
public class DepositHistoryParam extends BasePagingParam {

    public String memberId;
    /**
     * Both times are stored as Strings, exactly as set, with no parsing in this class.
     */
    public String startTime;
    public String endTime;
    public List<String> stordIds;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setStordIds(List<String> stordIds) {
        this.stordIds = stordIds;
    }
}
