package com.suke.member.params;

import com.common.entry.param.BasePagingParam;

/**
 * Keyword search over the company's members (name, phone or card).
 */
public class MemberSearchParam extends BasePagingParam {

    public String companyId;
    public String content;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
