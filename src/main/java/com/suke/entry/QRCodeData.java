/*
 * Holds two strings, company_name and key, with accessors named after the underscored field.
 */
package com.suke.entry;

import java.io.Serializable;

public class QRCodeData implements Serializable {

    public String company_name;
    public String key;

    public String getCompany_name() {
        return company_name;
    }

    public String getKey() {
        return key;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
