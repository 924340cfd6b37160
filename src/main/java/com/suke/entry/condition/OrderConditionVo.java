/*
 * Gathers the filter choices for order queries: salespeople, levels, order types, stores and
 * payment methods. Each is kept as a list of parameter objects, and toString prints them before
 * the inherited BaseEntity text.
 */
package com.suke.entry.condition;

import com.suke.entry.BaseEntity;

import java.util.List;

/**
 * Order type is the only filter held as integer parameters; the other four lists hold string
 * parameters.
 */
public class OrderConditionVo extends BaseEntity {

    /**
     * 营业员
     */
    public List<StringsParamVo> employeeEntities;
    /**
     * 等级
     */
    public List<StringsParamVo> levels;
    /**
     * 订单类型
     */
    public List<IntegersParamVo> orderTab;
    /**
     * 门店
     */
    public List<StringsParamVo> stores;
    /**
     * 付款方式
     */
    public List<StringsParamVo> payments;

    public List<StringsParamVo> getEmployeeEntities() {
        return employeeEntities;
    }

    public List<StringsParamVo> getLevels() {
        return levels;
    }

    /**
     * Returns the list as stored, which can be null if it was never set, so callers should check
     * before iterating.
     */
    public List<IntegersParamVo> getOrderTab() {
        return orderTab;
    }

    public List<StringsParamVo> getPayments() {
        return payments;
    }

    public List<StringsParamVo> getStores() {
        return stores;
    }

    public void setEmployeeEntities(List<StringsParamVo> employeeEntities) {
        this.employeeEntities = employeeEntities;
    }

    public void setLevels(List<StringsParamVo> levels) {
        this.levels = levels;
    }

    public void setOrderTab(List<IntegersParamVo> orderTab) {
        this.orderTab = orderTab;
    }

    public void setPayments(List<StringsParamVo> payments) {
        this.payments = payments;
    }

    public void setStores(List<StringsParamVo> stores) {
        this.stores = stores;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, followed by BaseEntity's own toString.
        return "OrderConditionVo{" +
                "employeeEntities=" + employeeEntities +
                ", levels=" + levels +
                ", orderTab=" + orderTab +
                ", stores=" + stores +
                ", payments=" + payments +
                "} " + super.toString();
    }
}
