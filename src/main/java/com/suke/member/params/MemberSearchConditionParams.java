/*
 * Paged member search request built on BasePagingParam. The caller fills the company, the sort
 * type and order, an optional date range, the list filters and a keyword through setters.
 * MemberUpdateParams carries an instance of this class as its memberSearchCondition.
 */
package com.suke.member.params;

import com.common.entry.param.BasePagingParam;

import java.util.List;

/**
 * Member search: sort type and order, a date range for the date-based sorts, the drawer's filters
 * (stores, levels, labels, days away) and a keyword.
 */
public class MemberSearchConditionParams extends BasePagingParam {

    public String companyId;
    /**
     * A boxed Integer, so it can be left null, unlike order, which is an int and defaults to 0.
     */
    public Integer searchType;
    public int order;
    public String startDate;
    public String endDate;
    /**
     * Each list filter holds ids as Strings and stays null until its setter is called; the setter
     * stores the given list itself, not a copy.
     */
    public List<String> storeIds;
    public List<String> levels;
    public List<String> labelIds;
    /**
     * Boxed like searchType, so it may stay null; labelIds and away have setters only and can't be
     * read back from this object.
     */
    public Integer away;
    public String content;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<String> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    public void setAway(Integer away) {
        this.away = away;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
