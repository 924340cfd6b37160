package feature.app.constant;

/**
 * How the order total is rounded: 不抹零, 四舍五入 or 自动抹零 (types from 1, so an unset cache reads as none of them).
 */
public enum ReduceMode {
    NOT_THROW_ZERO(1),
    ROUNDING(2),
    THROW_ZERO(3);

    private final int type;

    ReduceMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
