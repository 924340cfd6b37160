/*
 * Paging request parameters for querying goods properties, with the filter held in obj: a typeId
 * and a pid, both plain strings with accessors.
 */
package com.suke.product.params;

import com.common.entry.param.BasePagingParam;

import java.io.Serializable;

public class QueryGoodsPropertiesParams extends BasePagingParam {
    public QueryObj obj;

    public static class QueryObj implements Serializable {
        public String typeId;
        public String pid;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }

    public QueryObj getObj() {
        return obj;
    }

    public void setObj(QueryObj obj) {
        this.obj = obj;
    }
}
