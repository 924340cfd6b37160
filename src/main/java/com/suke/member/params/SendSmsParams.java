/*
 * Body of a bulk text-message request. It holds the content, a template id, a type number, the
 * signature and the ids of the receiving members, all set through setters.
 */
package com.suke.member.params;

import com.common.entry.param.BaseParam;

import java.util.List;

/**
 * One text sent to many members, signed with singnature.
 */
public class SendSmsParams extends BaseParam {

    public String content;
    public String singnature;
    public int type;
    public String templateId;
    /**
     * Recipients are given by member id, and setMemberIdList stores the passed list itself rather
     * than a copy.
     */
    public List<String> memberIdList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSingnature(String singnature) {
        this.singnature = singnature;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setMemberIdList(List<String> memberIdList) {
        this.memberIdList = memberIdList;
    }
}
