/*
 * Generic paged-list result: total holds the overall count and list holds the items of type D.
 * They stay 0 and null until set.
 */
package com.common.entry;

import java.util.List;

public class RspListData<D> {
    /**
     * 总数
     */
    public int total;
    /**
     * 数据列表
     */
    public List<D> list;



    public List<D> getList() {
        return list;
    }

    public void setList(List<D> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
