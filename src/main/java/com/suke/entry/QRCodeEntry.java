/*
 * Wraps a QRCodeData with a type string; nothing here ties type to the data's contents.
 */
package com.suke.entry;

import java.io.Serializable;

public class QRCodeEntry implements Serializable {

    public QRCodeData data;
    public String type;

    public QRCodeData getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(QRCodeData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
