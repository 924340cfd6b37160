/*
 * Groups one GoodsProperties entry with a list of child GoodsProperties entries, as used in the
 * size list of GoodsAllProperties; both are public fields with pass-through accessors.
 */
package com.suke.entry.properties;

import java.io.Serializable;
import java.util.List;

public class ProSizeProperties implements Serializable {
    public GoodsProperties properties;
    public List<GoodsProperties>child;

    public List<GoodsProperties> getChild() {
        return child;
    }

    public GoodsProperties getProperties() {
        return properties;
    }

    public void setChild(List<GoodsProperties> child) {
        this.child = child;
    }

    public void setProperties(GoodsProperties properties) {
        this.properties = properties;
    }
}
