/*
 * Base filter option with a display name, a show flag and an all flag.
 */
package com.suke.entry.condition;

import com.suke.entry.BaseEntity;

public class ParamVo extends BaseEntity {

    public String name;
    /**
     * show is a boxed Boolean, so it can be null when never set. all is a primitive that starts as
     * false.
     */
    public Boolean show;

    public boolean all = false;

    public String getName() {
        return name;
    }

    public Boolean getShow() {
        return show;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    @Override
    public String toString() {
        return "ParamVo{" +
                "name='" + name + '\'' +
                ", show=" + show +
                ", all=" + all +
                "} " + super.toString();
    }
}
