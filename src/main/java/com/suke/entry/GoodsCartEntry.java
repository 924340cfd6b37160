/*
 * Represents one goods line in a cart: the goods and order references, several price values, line
 * and VIP discounts, points values, the chosen color stock, edit flags, and a set of integer codes
 * recording which sources changed the price. Most accessors only read or assign. The exceptions
 * are the discount accessors, which rewrite 0; setVipDiscount, which collapses multiples of 100 to
 * 100; and the two synchronized price-source methods, which keep both members of the pairs 1/2 and
 * 5/6 from being present at once.
 */
package com.suke.entry;

import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsColorStock;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GoodsCartEntry implements Serializable{

    public GoodsEntry goods;
    public OrderEntity order;
    public double originPrice;//商品原价
    public double consumeCostPrice;//消费价格
    public double consumePrice;//正在消费的价格
    public int discount;//单个商品折扣
    public double discountOriginPrice;//折扣原价
    public int vipDiscount;
    public double integralValue;
    public boolean isDoubleDiscount = false;// 是否double折扣
    public GoodsColorStock goodsColorStock;//选中库存详情

    public int editDiscount;// 编辑修改的折扣
    public double integralEditValue;// 编辑修改的积分

    public String code;//商品编码
    public String colorId;//颜色编码
    public boolean isModified;//是否被修改过价格
    public boolean isIntegralModified;//是否被修改过积分数
    /**
     * Stays null until setPriceModify is called or until the first setPriceModifySource call
     * creates a HashSet.
     */
    public Set<Integer> priceModify;

    public String getCode() {
        return code;
    }

    public String getColorId() {
        return colorId;
    }

    public double getConsumeCostPrice() {
        return consumeCostPrice;
    }
    public double getConsumePrice() {
        return consumePrice;
    }

    /**
     * A stored 0 is reported as -1, so callers never see 0 from here; this matters because the
     * public field can still be set to 0 directly, bypassing setDiscount.
     */
    public int getDiscount() {
        if (discount == 0)
            return -1;
        return discount;
    }

    public double getDiscountOriginPrice() {
        return discountOriginPrice;
    }

    public int getEditDiscount() {
        return editDiscount;
    }

    public GoodsEntry getGoods() {
        return goods;
    }

    public GoodsColorStock getGoodsColorStock() {
        return goodsColorStock;
    }

    public double getIntegralEditValue() {
        return integralEditValue;
    }

    public double getIntegralValue() {
        return integralValue;
    }

    public boolean isDoubleDiscount() {
        return isDoubleDiscount;
    }

    public boolean isIntegralModified() {
        return isIntegralModified;
    }

    public boolean isModified() {
        return isModified;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public Set<Integer> getPriceModify() {
        return priceModify;
    }

    public int getVipDiscount() {
        return vipDiscount;
    }

    /**
     * Does nothing when the set is null, empty or lacks the code, so it can be called before any
     * source was recorded. The int is boxed to Integer, so the value is removed, not an index.
     */
    synchronized public void removePriceModifySource(int from){
        if(priceModify!=null&&priceModify.size()>0&&priceModify.contains(from)){
            priceModify.remove(from);
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setConsumeCostPrice(double consumeCostPrice) {
        this.consumeCostPrice = consumeCostPrice;
    }
    public void setConsumePrice(double consumePrice) {
        this.consumePrice = consumePrice;
    }

    /**
     * Stores -1 in place of 0, matching getDiscount, so this setter never leaves 0 in the field;
     * any other value, negatives included, is kept.
     */
    public void setDiscount(int discount) {
        this.discount = discount==0?-1:discount;
    }

    public void setDiscountOriginPrice(double discountOriginPrice) {
        this.discountOriginPrice = discountOriginPrice;
    }

    public void setDoubleDiscount(boolean doubleDiscount) {
        isDoubleDiscount = doubleDiscount;
    }

    public void setEditDiscount(int editDiscount) {
        this.editDiscount = editDiscount;
    }

    public void setGoods(GoodsEntry goods) {
        this.goods = goods;
    }

    public void setGoodsColorStock(GoodsColorStock goodsColorStock) {
        this.goodsColorStock = goodsColorStock;
    }

    public void setIntegralEditValue(double integralEditValue) {
        this.integralEditValue = integralEditValue;
    }

    public void setIntegralModified(boolean integralModified) {
        isIntegralModified = integralModified;
    }

    public void setIntegralValue(double integralValue) {
        this.integralValue = integralValue;
    }

    public void setModified(boolean modified) {
        isModified = modified;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public void setPriceModify(Set<Integer> priceModify) {
        this.priceModify = priceModify;
    }

    // 1/2 and 5/6 are mutually exclusive price modification sources
    synchronized public void setPriceModifySource(int from){
        if(priceModify==null){
            priceModify = new HashSet<Integer>();
        }
        // Adding one member of a pair drops the other first: with {1, 5}, calling
        // setPriceModifySource(2) removes 1 and adds 2, leaving {2, 5}. Codes outside the pairs,
        // such as 3, are simply added. The nested removePriceModifySource call also synchronizes
        // on this object, which Java's reentrant locking allows.
        if(from==1){
            removePriceModifySource(2);
        }else if(from==2){
            removePriceModifySource(1);
        }
        if(from==5){
            removePriceModifySource(6);
        }else if(from==6){
            removePriceModifySource(5);
        }
        priceModify.add(from);
    }

    public void setVipDiscount(int vipDiscount) {
        // Any multiple of 100 becomes 100, so 0, 200 and -100 all store 100, while 95 or 150 are
        // stored unchanged.
        this.vipDiscount = vipDiscount%100==0?100:vipDiscount;
    }
}
