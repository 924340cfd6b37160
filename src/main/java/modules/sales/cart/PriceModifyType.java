package modules.sales.cart;

/**
 * What changed a cart line's price; kept in GoodsCartEntry.priceModify (1/2 and 5/6 exclude each other).
 */
public enum PriceModifyType {
    PRICE_MODIFY(1),
    DISCOUNT_MODIFY(2),
    ORDER_REDUCER(3),
    ORDER_DISCOUNT_MODIFY(5),
    MEMBER_DISCOUNT_MODIFY(6);

    private final int source;

    PriceModifyType(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
