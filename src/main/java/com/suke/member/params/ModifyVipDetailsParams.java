package com.suke.member.params;

/**
 * An edited member: the same fields as a new one, plus its id.
 */
public class ModifyVipDetailsParams extends AddHandVipParams {

    public String id;

    public void setId(String id) {
        this.id = id;
    }
}
