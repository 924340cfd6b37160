/*
 * Collects the filters for an order list query on top of paging: free text, store ids, types, a
 * time type with start and end strings, employee ids, member levels, pay type ids and status.
 * Unset filters stay null, and buildToJson leaves them out. Most setters are fluent and return
 * this type, so chain them before the inherited pageNum or pageSize.
 */
package com.suke.data.param;

import e.c.a.a.StringUtils;

import java.util.List;

/**
 * 类描述：查询订单列表入参实体
 */

public class QueryOrderListParam extends BasePagingParam {

    // 查询内容
    public String content;
    // 门店ID
    public List<String> storeIds;
    public List<Integer> types;
    // 时间类型
    public Integer timeType;
    // 开始时间
    public String startTime;
    // 结束时间
    public String endTime;
    // 员工ID
    public List<String> employeeIds;
    // 会员等级ID
    public List<String> memberLevels;
    // 支付方式ID
    public List<String> payTypesIds;
    // 订单状态
    public List<Integer> status;

    /**
     * Each fluent setter stores its argument as given, so passing null removes that filter from
     * the JSON.
     */
    public QueryOrderListParam content(String content) {
        this.content = content;
        return this;
    }

    public QueryOrderListParam employeeIds(List<String> employeeIds) {
        this.employeeIds = employeeIds;
        return this;
    }

    public QueryOrderListParam endTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getContent() {
        return content;
    }

    public List<String> getEmployeeIds() {
        return employeeIds;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getMemberLevels() {
        return memberLevels;
    }

    public List<String> getPayTypesIds() {
        return payTypesIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<Integer> getStatus() {
        return status;
    }


    public List<String> getStoreIds() {
        return storeIds;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public QueryOrderListParam memberLevels(List<String> memberLevels) {
        this.memberLevels = memberLevels;
        return this;
    }

    public QueryOrderListParam payTypesIds(List<String> payTypesIds) {
        this.payTypesIds = payTypesIds;
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot sit inside a fluent chain
     * and needs its own statement.
     */
    public void setStatus(List<Integer> status) {
        this.status = status;
    }


    public QueryOrderListParam startTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public QueryOrderListParam storeIds(List<String> storeIds) {
        this.storeIds = storeIds;
        return this;
    }

    public QueryOrderListParam timeType(Integer timeType) {
        this.timeType = timeType;
        return this;
    }

    @Override
    public String toString() {
        // Fields print in declaration order from content to payTypesIds, and the text ends with
        // BasePagingParam's page size and page number.
        StringBuilder builder = StringUtils.newBuilder("QueryOrderListParam{content='");
        // Each appendField call takes the next field's label. The lists and timeType are appended
        // directly, so a null prints as null.
        StringUtils.appendField(builder, content, '\'', ", storeIds=");
        builder.append(storeIds);
        builder.append(", types=");
        builder.append(types);
        builder.append(", timeType=");
        builder.append(timeType);
        builder.append(", startTime='");
        StringUtils.appendField(builder, startTime, '\'', ", endTime='");
        StringUtils.appendField(builder, endTime, '\'', ", employeeIds=");
        return builder.append(employeeIds).append(", memberLevels=").append(memberLevels).append(", payTypesIds=")
                .append(payTypesIds).append("} ").append(super.toString()).toString();
    }

    /**
     * Declared last, but it behaves like the other fluent setters and returns this for chaining.
     */
    public QueryOrderListParam types(List<Integer> types) {
        this.types = types;
        return this;
    }
}
