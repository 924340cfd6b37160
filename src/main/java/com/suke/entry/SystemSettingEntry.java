package com.suke.entry;

/**
 * A system setting: a plain value, or a JSON object in obj.
 */
public class SystemSettingEntry extends BaseEntity {

    public String name;
    public String value;
    public String obj;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getObj() {
        return obj;
    }
}
