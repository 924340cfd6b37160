/*
 * The order types a cart can be filled for, each with its display label. enumTypes and
 * enumTabNames both walk values(), so a tab at index i belongs to the mode at index i.
 */
package app.shop.cart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The order type the cart is filled for.
 */
public enum CartMode {
    SALES_ORDER("销售单"),
    QUANTITY_IN_ORDER("进货单"),
    SHIPPING_ORDER("调货单"),
    CHECK_ORDER("盘点单"),
    PURCHASE_ORDER("采购单"),
    PRINT_TAG("打印标签");

    private final String name;

    CartMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<CartMode> enumTypes() {
        // Copying into an ArrayList gives a resizable list; Arrays.asList on its own would be
        // fixed-size.
        return new ArrayList<>(Arrays.asList(values()));
    }

    /** The names, in the order of enumTypes(). */
    public static List<String> enumTabNames() {
        List<String> names = new ArrayList<>();
        for (CartMode mode : values()) {
            names.add(mode.name);
        }
        return names;
    }
}
