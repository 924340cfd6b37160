package com.suke.product.params;

import com.common.entry.param.BaseParam;

/**
 * A new property value: its type (type or typeId), parent (pid "0" for a top-level value or a size
 * group) and value.
 */
public class AddGoodsPropertiesParams extends BaseParam {
    public String companyId;
    public String pid;
    public String type;
    public String typeId;
    public String value;
    public String deviceId;
    public String deviceCode;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
