/*
 * Groups flow summaries into three lists of BillsStatisticsEntity: member payments, supplier
 * payments and self-collected payments. Each list is stored and returned as it is.
 */
package com.suke.entry.flow;

import com.suke.entry.BaseEntity;

import java.util.List;

/**
 * 流水统计扩展
 */
public class BillsStatisticsResultEntity extends BaseEntity {
    /**
     * 会员款
     */
    public List<BillsStatisticsEntity> member;
    /**
     * 供货款
     */
    public List<BillsStatisticsEntity> supplier;
    /**
     * 自收款
     */
    public List<BillsStatisticsEntity> self;

    /**
     * Returns the list reference as stored, which is null if never set. Changes made through it
     * affect this object.
     */
    public List<BillsStatisticsEntity> getMember() {
        return member;
    }

    public List<BillsStatisticsEntity> getSelf() {
        return self;
    }

    public List<BillsStatisticsEntity> getSupplier() {
        return supplier;
    }

    public void setMember(List<BillsStatisticsEntity> member) {
        this.member = member;
    }

    public void setSelf(List<BillsStatisticsEntity> self) {
        this.self = self;
    }

    public void setSupplier(List<BillsStatisticsEntity> supplier) {
        this.supplier = supplier;
    }

    @Override
    public String toString() {
        // Prints the three groups in the order member, supplier, self, followed by the BaseEntity
        // text.
        return "BillsStatisticsResultEntity{" +
                "member=" + member +
                ", supplier=" + supplier +
                ", self=" + self +
                "} " + super.toString();
    }
}
