/*
 * Request parameters with paging added to BaseParam. A fresh instance asks for page 1 with 20
 * items.
 */
package com.common.entry.param;

public class BasePagingParam extends BaseParam {
    /**
     * 当前页
     */
    public int pageNum = 1;
    /**
     * 每页数量
     */
    public int pageSize = 20;

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Returns this typed as BasePagingParam, so a subclass setter chained after it needs a cast.
     */
    public BasePagingParam pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public BasePagingParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BasePagingParam{");
        sb.append("pageSize=").append(pageSize);
        sb.append(", pageNum=").append(pageNum);
        sb.append('}');
        return sb.toString();
    }
}
