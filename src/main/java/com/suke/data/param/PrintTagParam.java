package com.suke.data.param;

import java.io.Serializable;

/**
 * One goods label to print: the size stock's id and how many copies.
 */
public class PrintTagParam implements Serializable {
    public String id;
    public int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
