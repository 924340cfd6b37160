/*
 * Pairs one id with a list of stock check entities for a stock change request. Its fluent setters
 * return this for chaining.
 */
package com.suke.data.param;

import com.suke.entry.stock.CheckStockEntity;

import e.c.a.a.StringUtils;

import java.util.List;

public class ChangeStockParam extends BaseParam {

    /**
     * id : String
     * list : List<CheckStockEntity>
     */

    public String id;
    public List<CheckStockEntity> list;

    public String getId() {
        return id;
    }

    public List<CheckStockEntity> getList() {
        return list;
    }

    public ChangeStockParam id(String id) {
        this.id = id;
        return this;
    }

    public ChangeStockParam list(List<CheckStockEntity> list) {
        this.list = list;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("ChangeStockParam{id='");
        // Each appendField call receives the label of the next field, and appendClosing receives
        // the list and the closing brace. No superclass text is appended.
        StringUtils.appendField(builder, id, '\'', ", list=");
        return StringUtils.appendClosing(builder, list, '}');
    }
}
