/*
 * Fixed set of member-list sort orders, each pairing the numeric searchType code with its display
 * label. Both static helpers walk values() in declaration order, so index i in the label list
 * names the type at index i in the type list.
 */
package app.modules.member.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders the member list can be sorted by; typeValue is the searchType sent to the server.
 */
public enum MemberSearchType {

    NEW_UPDATE(0, "最近新增"),
    SALES_VOLUME(1, "消费金额"),
    SALES_NUMBER(2, "消费次数"),
    CURRENT_BALANCE(3, "当前余额"),
    CURRENT_INTEGRAL(4, "当前积分"),
    RECENT_BIRTHDAY(5, "近期生日"),
    CUSTOMER_PRICE(6, "客单价"),
    COUPON_AMOUNT(7, "用券金额");

    public final int typeValue;
    public final String name;

    MemberSearchType(int typeValue, String name) {
        this.typeValue = typeValue;
        this.name = name;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new mutable list on each call, so a caller can change it without affecting other
     * callers.
     */
    public static List<MemberSearchType> getMemberCondition() {
        List<MemberSearchType> types = new ArrayList<>();
        for (MemberSearchType type : values()) {
            types.add(type);
        }
        return types;
    }

    public static List<String> getMemberConditionNames() {
        List<String> names = new ArrayList<>();
        for (MemberSearchType type : values()) {
            names.add(type.getName());
        }
        return names;
    }
}
