/*
 * Bundles one GoodsEntry with a total and its colour-level stock list, along with a set of
 * integers named priceModify. getPriceModify fills that set lazily: when it is null, it creates a
 * HashSet holding the single value 2, stores it and returns it. Callers of the getter therefore
 * get a non-null set that they share with this object.
 */
package com.suke.entry.stock;

import com.suke.entry.GoodsEntry;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsStock implements Serializable {

    public GoodsEntry goods;
    public int total;
    public List<GoodsColorStock> list;
    public Set<Integer> priceModify;

    public GoodsEntry getGoods() {
        return goods;
    }

    public List<GoodsColorStock> getList() {
        return list;
    }

    public Set<Integer> getPriceModify() {
        if(priceModify==null){
            priceModify = new HashSet<>();
            priceModify.add(2);
        }
        return priceModify;
    }

    public int getTotal() {
        return total;
    }

    public void setGoods(GoodsEntry goods) {
        this.goods = goods;
    }

    public void setList(List<GoodsColorStock> list) {
        this.list = list;
    }

    public void setPriceModify(Set<Integer> priceModify) {
        this.priceModify = priceModify;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
