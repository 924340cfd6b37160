package com.suke.product.params;

import com.common.entry.param.BaseParam;

/**
 * One entry of a batch update of property values: the id and its value, in list order.
 */
public class GoodsUpdateBathParams extends BaseParam {
    public String id;
    public String value;

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
