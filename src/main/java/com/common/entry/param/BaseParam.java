/*
 * Serializable base for request parameters; buildToJson turns the object's fields into a JSON
 * string.
 */
package com.common.entry.param;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class BaseParam implements Serializable {

    public BaseParam() {
    }

    public String buildToJson() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
