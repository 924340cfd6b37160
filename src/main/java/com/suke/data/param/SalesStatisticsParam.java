/*
 * Carries the filters for a sales statistics query (start time, end time and store id, all as
 * strings) alongside the paging fields of BasePagingParam; toString prints these three and then
 * appends the parent's text.
 */
package com.suke.data.param;

public class SalesStatisticsParam extends BasePagingParam {
    public String statTime;
    public String endTime;
    public String storeId;

    /**
     * Each builder setter stores its argument without any check and returns this, so a query
     * chains as statTime(a).endTime(b).storeId(c).
     */
    public SalesStatisticsParam endTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public SalesStatisticsParam storeId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public SalesStatisticsParam statTime(String statTime) {
        this.statTime = statTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatTime() {
        return statTime;
    }

    public String getStoreId() {
        return storeId;
    }

    @Override
    public String toString() {
        return "SalesStatisticsParam{" +
                "statTime='" + statTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", storeId='" + storeId + '\'' +
                "} " + super.toString();
    }
}
