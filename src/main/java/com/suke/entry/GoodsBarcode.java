/*
 * Pairs a barcode string with an exist flag; the flag is false until setExist is called, and the
 * accessors only read or assign.
 */
package com.suke.entry;

import java.io.Serializable;

public class GoodsBarcode implements Serializable {

    public String barcode;
    public boolean exist;

    public String getBarcode() {
        return barcode;
    }

    public boolean isExist() {
        return exist;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

}
