/*
 * Carries the reply to a save-payment call: a numeric code, a boolean result and a message, and
 * implements Serializable directly.
 */
package com.suke.entry.payment;

import java.io.Serializable;

public class SavePayEntity implements Serializable {

    public int code;
    public boolean data;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Named with "is" per the JavaBeans rule for booleans, so bean tools see the property as data.
     */
    public boolean isData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
