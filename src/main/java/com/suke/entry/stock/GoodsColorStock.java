/*
 * Holds one colour of a goods item with its size-level stock list, plus working values: an edited
 * number, a cart number and a deletion mark. deepClone copies the object and everything reachable
 * from it by serializing to a byte array and reading it back, so edits to the copy's stocks list
 * leave the original untouched. Several getters replace missing values: null counts become 0, and
 * an empty colour id or name becomes "0" or "均色", matching GoodsSizeStock's getters.
 */
package com.suke.entry.stock;

import android.text.TextUtils;

import com.suke.entry.order.OrdersGoodsEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

/**
 * 简化 商品颜色库存
 */
public class GoodsColorStock implements Serializable {

    public String colorId;
    public String colorName;
    public String images;
    public int number;

    /**
     * 库存 各个规格 数量
     */
    public List<GoodsSizeStock> stocks;

    /**
     * This field is boxed and may be null. getEditNumber reports null as 0, so read it through the
     * getter rather than the field.
     */
    public Integer editNumber;

    /**
     * Starts at 0 but can still be set to null by writing the public field directly, and
     * getCartNumber also maps that null to 0.
     */
    public Integer cartNumber = 0;

    /**
     * 删除 选中删除标识
     * 默认 未选中
     */
    public boolean isDelete = false;

    public List<OrdersGoodsEntity> orderGoodsSizeStocks;

    /**
     * 通过读取字节数组将原对象的数据克隆到新对象
     * @return Object
     * @throws IOException 输入输出异常
     * @throws OptionalDataException 可选数据异常
     * @throws ClassNotFoundException 类没有发现异常
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {

        // 将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        // Every object reachable from this one, including the stocks and orderGoodsSizeStocks
        // lists and their elements, must be Serializable. Otherwise writeObject throws
        // NotSerializableException, which is an IOException.
        oo.writeObject(this);
        // 从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        // toByteArray has already copied the bytes out, so closing the output streams here does
        // not affect the read that follows.
        oo.close();
        bo.close();
        Object object = oi.readObject();
        oi.close();
        bi.close();
        return object;
    }

    public Integer getCartNumber() {
        return cartNumber==null?0:cartNumber;
    }

    public String getColorId() {
        return TextUtils.isEmpty(colorId)?"0":colorId;
    }

    public String getColorName() {
        return TextUtils.isEmpty(colorName)?"均色":colorName;
    }

    public Integer getEditNumber() {
        return editNumber==null?0:editNumber;
    }

    public String getImages() {
        return images;
    }

    public int getNumber() {
        return number;
    }

    public List<OrdersGoodsEntity> getOrderGoodsSizeStocks() {
        return orderGoodsSizeStocks;
    }

    public List<GoodsSizeStock> getStocks() {
        return stocks;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Takes an int, so a null cart number can only be set by writing the field directly.
     */
    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setEditNumber(Integer editNumber) {
        this.editNumber = editNumber;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderGoodsSizeStocks(List<OrdersGoodsEntity> orderGoodsSizeStocks) {
        this.orderGoodsSizeStocks = orderGoodsSizeStocks;
    }

    public void setStocks(List<GoodsSizeStock> stocks) {
        this.stocks = stocks;
    }

    @Override
    public String toString() {
        return "GoodsColorStock{" +
                "colorId='" + colorId + '\'' +
                ", colorName='" + colorName + '\'' +
                ", images='" + images + '\'' +
                ", number=" + number +
                ", stocks=" + stocks +
                ", editNumber=" + editNumber +
                ", cartNumber=" + cartNumber +
                ", isDelete=" + isDelete +
                ", orderGoodsSizeStocks=" + orderGoodsSizeStocks +
                '}';
    }
}
