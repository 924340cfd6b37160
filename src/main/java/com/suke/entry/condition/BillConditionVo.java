/*
 * Gathers the filter choices for bill queries: the bill tabs, the employees and the payment
 * methods. Each choice is a list of parameter objects.
 */
package com.suke.entry.condition;

import com.suke.entry.BaseEntity;

import java.util.List;

/**
 * Only the tab list uses integer-valued parameters; the employee and payment lists use
 * string-valued ones.
 */
public class BillConditionVo extends BaseEntity {

    public List<IntegersParamVo> billTab;
    public List<StringsParamVo> employeeEntities;
    public List<StringsParamVo> payments;

    public List<IntegersParamVo> getBillTab() {
        return billTab;
    }

    public List<StringsParamVo> getEmployeeEntities() {
        return employeeEntities;
    }

    public List<StringsParamVo> getPayments() {
        return payments;
    }

    public void setBillTab(List<IntegersParamVo> billTab) {
        this.billTab = billTab;
    }

    public void setEmployeeEntities(List<StringsParamVo> employeeEntities) {
        this.employeeEntities = employeeEntities;
    }

    public void setPayments(List<StringsParamVo> payments) {
        this.payments = payments;
    }

    @Override
    public String toString() {
        // The text ends with the BaseEntity toString, so inherited state is printed after the
        // three lists.
        return "BillConditionVo{" +
                "billTab=" + billTab +
                ", employeeEntities=" + employeeEntities +
                ", payments=" + payments +
                "} " + super.toString();
    }
}
