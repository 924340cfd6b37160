package app.common.util;

/**
 * Keys of the local cache (CacheUtils) and of the filter groups. One constant per key.
 */
public class CacheKey {

    // the signed-in device (DeviceInfo); LoginActivity's LOGIN_DEVICE, PrivacyPolicyActivity's LOGIN_INFO and MemberDetailsActivity's deviceInfo are this key
    public static final String DEVICE_INFO = "device_info";
    // the device's role (RoleEntry); ROLE_ENTRY and ROLE_INFO elsewhere are this key
    public static final String ROLE = "role";
    // the device's configuration from the last sync (ConfigResultInfo)
    public static final String CONFIG_RESULT = "config_result";
    // the shop's goods properties from the last sync (GoodsAllProperties)
    public static final String GOODS_ALL_PROPERTIES = "goods_all_properties";
    // member levels (JSON list); also the key of the member-level filter group
    public static final String MEMBER_LEVEL = "member_level";
    // manual member labels (JSON list)
    public static final String MANUAL_LABEL = "manual_label";
    // the demo (体验) device; PrivacyPolicyActivity's LOGIN_INFO and SalePersonSettingActivity's VISITOR_INFO are this key
    public static final String EXPERIENCE_DEVICE = "experience_device";
    public static final String LOGIN_DATA = "login_data";
    public static final String SESSION_DATA = "session_data";
    public static final String ACCOUNT_DATA = "account_data";
    // the order being edited, under the names the carts read: CartFragment writes it as MODIFY_ORDER,
    // and MODIFY_ORDER_INFO ("bizId##type") is the edit marker their ORDER_ID, ORDER_NO and MODIFY_ORDER_ID are
    public static final String ORDER = "modify_order";
    public static final String ORDER_ID = "modify_order_info";
    public static final String ORDER_NO = "modify_order_info";
    public static final String ORDER_CART = "order_cart";
    public static final String ORDER_MODIFYING = "order_modifying";
    // the order being modified (OrderEntity); CartFragment's MODIFY_ORDER_ENTITY is this key
    public static final String MODIFY_ORDER = "modify_order";
    public static final String MODIFY_ORDER_ID = "modify_order_info";
    public static final String MODIFY_ORDER_INFO = "modify_order_info";
    public static final String INVENTORY_ID = "inventory_id";
    public static final String INVENTORY_ORDER = "inventory_order";
    public static final String NEW_GOODS = "new_goods";
    public static final String GOODS_STOCKS = "goods_stocks";
    public static final String REDUCE_MODE = "reduce_mode";

    // filter groups
    public static final String CONSUME_COUNT = "consume_count";
    public static final String STORE = "store";
    public static final String TIME = "time";
    public static final String MEMBER_BALANCE = "member_balance";
    public static final String CREATE_TIME = "create_time";
    public static final String MEMBER_POINTS = "member_points";
    public static final String LOST_MEMBER = "lost_member";
    public static final String POINTS_CHANGE = "points_change";
    public static final String BIRTHDAY = "birthday";
    public static final String MANUAL_LABEL_GROUP = "manual_label_group";
    public static final String SCREEN_BILL_TYPE = "screen_bill_type";
    public static final String SCREEN_ORDER_TYPE = "screen_order_type";
    public static final String SCREEN_TIME = "screen_time";
    public static final String SCREEN_PAY_TYPE = "screen_pay_type";
    public static final String SCREEN_EMPLOYEE = "screen_employee";
    public static final String SCREEN_MEMBER_LEVEL = "screen_member_level";
    // RechargeRecordDrawerPopupView's STORE_KEY is this key
    public static final String KEY_STORE = "key_store";
    public static final String KEY_MEMBER_LEVEL = "key_member_level";
    public static final String KEY_LABEL = "key_label";
    public static final String KEY_AWAY = "key_away";
    public static final String KEY_BALANCE = "key_balance";
    public static final String KEY_CONSUME_TIME = "key_consume_time";
    public static final String KEY_LIFECYCLE = "key_lifecycle";
    public static final String KEY_MEMBER_SOURCE = "key_member_source";
    public static final String KEY_TIME_TYPE = "key_time_type";
    public static final String KEY_TIME_RANGE = "key_time_range";
    public static final String KEY_RECHARGE_AMOUNT = "key_recharge_amount";
    public static final String KEY_GIFT_AMOUNT = "key_gift_amount";
}
