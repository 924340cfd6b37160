package com.suke.entry.vip;

import com.suke.entry.BaseEntity;

/**
 * One SMS template of a rule.
 */
public class SmsRuleListDetailsEntry extends BaseEntity {

    public String template;

    public String getTemplate() {
        return template;
    }
}
