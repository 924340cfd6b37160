/*
 * Serializable holder for three strings, contacts, qrCode and telephone, each with a plain getter
 * and setter and no defaults or checks.
 */
package com.suke.entry;

import java.io.Serializable;

public class KFEntry implements Serializable {

    public String contacts;
    public String qrCode;
    public String telephone;

    public String getContacts() {
        return contacts;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
