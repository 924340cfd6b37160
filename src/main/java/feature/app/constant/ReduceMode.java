package feature.app.constant;

/**
 * How the order total is rounded: 不抹零, 四舍五入 or 自动抹零.
 */
public enum ReduceMode {
    NOT_THROW_ZERO(0),
    ROUNDING(1),
    THROW_ZERO(2);

    private final int type;

    ReduceMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
