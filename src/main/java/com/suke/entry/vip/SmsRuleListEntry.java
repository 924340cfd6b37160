/*
 * A plain Serializable record for one SMS rule: id, name, template text with an int templateId,
 * and creator and company fields, with getters, setters and a toString that lists every field.
 * Nothing is validated or defaulted, so each getter returns exactly what was stored.
 */
package com.suke.entry.vip;

import java.io.Serializable;

public class SmsRuleListEntry implements Serializable {

    public String id;
    public String createTime;
    public String name;
    /**
     * A primitive int, so an unset templateId reads as 0 and cannot be told apart from a real 0.
     */
    public int templateId;
    public String template;
    public String creatorId;
    /**
     * Typed Object, so callers must cast or call toString on it. For Java serialization the
     * runtime value must itself be Serializable, or writing the record throws
     * NotSerializableException.
     */
    public Object companyId;
    public String creatorName;

    public Object getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTemplate() {
        return template;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null, giving for example id='null' inside
        // quotes, while companyId is printed through its own toString without quotes.
        return "SmsRuleListEntry{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", templateId=" + templateId +
                ", template='" + template + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", companyId=" + companyId +
                ", creatorName='" + creatorName + '\'' +
                '}';
    }
}
