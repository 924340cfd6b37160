/*
 * buildToJson serializes the runtime object, so subclass fields are included and null fields are
 * left out.
 */
package com.suke.data.param;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * <h3>Description:</h3>
 * 所有params参数的基类，序列化时不做HTML转义
 */

public class BaseParam implements Serializable {

    public String buildToJson() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
