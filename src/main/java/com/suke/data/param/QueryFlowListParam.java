/*
 * Collects the filters for a flow list query on top of paging: free text, a time type with start
 * and end strings, employee, store and pay type ids, a classify value, order types and a company
 * id. Every filter is an object type, so any filter left unset is null and buildToJson drops it
 * from the JSON. Fluent setters return this type, so chain them before pageNum or pageSize, which
 * return BasePagingParam.
 */
package com.suke.data.param;

import e.c.a.a.StringUtils;

import java.util.List;

/**
 * 类描述：查询流水列表入参实体
 */

public class QueryFlowListParam extends BasePagingParam {

    // 查询内容
    public String content;
    // 时间类型
    public Integer timeType;
    // 开始时间
    public String startTime;
    // 结束时间
    public String endTime;
    // 员工ID
    public List<String> employeeIds;
    // 门店ID
    public List<String> storeIds;
    // 流水类型ID
    public List<String> payTypesIds;
    // 流水类型
    public Integer classify;
    // 订单支付状态
    public List<Integer> orderTypes;
    // 公司ID
    public String companyId;


    /**
     * Setters store the given list or value as is, with no copy or check, so passing null leaves
     * that field out of the JSON.
     */
    public QueryFlowListParam classify(Integer classify) {
        this.classify = classify;
        return this;
    }

    public QueryFlowListParam companyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public QueryFlowListParam content(String content) {
        this.content = content;
        return this;
    }

    public QueryFlowListParam employeeIds(List<String> employeeIds) {
        this.employeeIds = employeeIds;
        return this;
    }

    public QueryFlowListParam endTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public Integer getClassify() {
        return classify;
    }

    public String getCompanyId() {
        return companyId;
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

    public List<Integer> getOrderTypes() {
        return orderTypes;
    }

    public List<String> getPayTypesIds() {
        return payTypesIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<String> getStoreIds() {
        return storeIds;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public QueryFlowListParam orderTypes(List<Integer> orderTypes) {
        this.orderTypes = orderTypes;
        return this;
    }

    public QueryFlowListParam payTypesIds(List<String> payTypesIds) {
        this.payTypesIds = payTypesIds;
        return this;
    }

    public QueryFlowListParam startTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public QueryFlowListParam storeIds(List<String> storeIds) {
        this.storeIds = storeIds;
        return this;
    }

    public QueryFlowListParam timeType(Integer timeType) {
        this.timeType = timeType;
        return this;
    }

    /**
     * Fields print in a different order from their declaration: orderTypes comes before
     * payTypesIds, and storeIds comes last, after companyId.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("QueryFlowListParam{content='");
        StringUtils.appendField(builder, content, '\'', ", timeType=");
        // Integers and lists are appended without quotes, so a null prints as null. Only the
        // string fields go through appendField.
        builder.append(timeType);
        builder.append(", startTime='");
        StringUtils.appendField(builder, startTime, '\'', ", endTime='");
        StringUtils.appendField(builder, endTime, '\'', ", employeeIds=");
        builder.append(employeeIds);
        builder.append(", orderTypes=");
        builder.append(orderTypes);
        builder.append(", payTypesIds=");
        builder.append(payTypesIds);
        builder.append(", classify=");
        builder.append(classify);
        builder.append(", companyId='");
        StringUtils.appendField(builder, companyId, '\'', ", storeIds=");
        // Ending with BasePagingParam's text means the page size and page number are included.
        return builder.append(storeIds).append("} ").append(super.toString()).toString();
    }
}
