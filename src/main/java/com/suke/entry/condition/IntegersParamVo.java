package com.suke.entry.condition;

import java.util.List;

/**
 * A filter option whose value is a list of type numbers, e.g. the bill types of one tab.
 */
public class IntegersParamVo extends ParamVo {

    public List<Integer> value;

    public List<Integer> getValue() {
        return value;
    }
}
