package com.suke.entry;

import java.io.Serializable;

/**
 * Base of the server's entities: the id, and Serializable so entries travel in Bundles.
 */
public class BaseEntity implements Serializable {

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BaseEntity{id='" + id + "'}";
    }
}
