/*
 * Carries the ids of the orders to delete in one request.
 */
package com.suke.data.param;

import e.c.a.a.StringUtils;

import java.util.List;

/**
 * 类描述：批量删除挂单订单 入参实体
 */

public class BatchDeleteOrderParam extends BaseParam {
    public List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public BatchDeleteOrderParam ids(List<String> ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String toString() {
        // The list prints inside quotes. super.toString() gives Object's class-and-hash text,
        // because BaseParam does not override toString.
        return StringUtils.newBuilder("BatchDeleteOrderParam{ids='")
                .append(ids).append('\'').append("} ")
                .append(super.toString())
                .toString();
    }
}
