/*
 * Holds the paging fields for list queries, defaulting to page 1 with 20 rows. It offers fluent
 * setters and a toString that subclasses append to their own text.
 */
package com.suke.data.param;

import e.c.a.a.StringUtils;

public class BasePagingParam extends BaseParam {

    public int pageSize = 20;
    public int pageNum = 1;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * This returns BasePagingParam, so in a chain call the subclass setters first, because the
     * subclass type is lost after this call.
     */
    public BasePagingParam pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public BasePagingParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("BasePagingParam{pageSize=").append(pageSize)
                .append(", pageNum=").append(pageNum)
                .append('}')
                .toString();
    }
}
