/*
 * Adds company and store ids to the paging fields for a flow statistics query. Its fluent setters
 * return this type, so chain them before the inherited pageNum or pageSize.
 */
package com.suke.data.param;

import e.c.a.a.StringUtils;

/**
 * 类描述：流水统计入参实体
 */

public class FlowStatisticsParam extends BasePagingParam {
    // 查询流水 -> 公司ID
    public String companyId;
    public String storeId;

    public FlowStatisticsParam companyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getCompanyId(){
        return companyId;
    }

    public String getStoreId() {
        return storeId;
    }

    public FlowStatisticsParam storeId(String storeId){
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("FlowStatisticsParam{companyId='");
        StringUtils.appendField(builder, companyId, '\'', ", storeId='");
        StringUtils.appendField(builder, storeId, '\'', "} ");
        // Appending BasePagingParam.toString makes the text end with the page size and page
        // number.
        return builder.append(super.toString()).toString();
    }
}
