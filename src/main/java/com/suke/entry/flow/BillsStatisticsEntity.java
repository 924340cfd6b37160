/*
 * Holds one summary row of payment flows: a code, a display name and a total amount, the amount
 * stored as text.
 */
package com.suke.entry.flow;

import com.suke.entry.BaseEntity;

/**
 * 流水统计
 */
public class BillsStatisticsEntity extends BaseEntity {
    /**
     * 汇总编码
     */
    public String type;
    /**
     * 汇总名称
     */
    public String name;
    /**
     * 汇总金额
     */
    public String cost;

    /**
     * The total is returned as stored text, with no parsing or rounding.
     */
    public String getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BillsStatisticsEntity{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", cost='" + cost + '\'' +
                "} " + super.toString();
    }
}
