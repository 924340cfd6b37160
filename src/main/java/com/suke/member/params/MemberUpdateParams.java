package com.suke.member.params;

import com.common.entry.param.BaseParam;

import java.util.List;

/**
 * A change to many members: the ids picked, or with selectAll every member matching the condition
 * except the ids.
 */
public class MemberUpdateParams extends BaseParam {

    public boolean selectAll;
    public List<String> ids;
    public MemberSearchConditionParams memberSearchCondition;
    public String levelId;
    public String remark;

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setMemberSearchCondition(MemberSearchConditionParams memberSearchCondition) {
        this.memberSearchCondition = memberSearchCondition;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
