package core.app.cart;

/**
 * Who the sales order is for: a walk-in customer, a member picked from the list, or a new member.
 */
public enum VipType {
    NORMAL_VIP("普通会员"),
    SEARCH_VIP("选择会员"),
    CREATE_VIP("新增会员");

    private final String name;

    VipType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The names, in the order of values(). */
    public static String[] enumTabNames() {
        VipType[] types = values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name;
        }
        return names;
    }
}
