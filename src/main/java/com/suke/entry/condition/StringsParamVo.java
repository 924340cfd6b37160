package com.suke.entry.condition;

/**
 * A filter option whose value is one id (employee, payment, level, store).
 */
public class StringsParamVo extends ParamVo {

    public String value;

    public String getValue() {
        return value;
    }
}
