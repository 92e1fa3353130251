/*
 * Payment constants: "1" and "0" string flags, key names for role, order, money, goods, server and
 * H5 URL fields, an error code and the int value 1.
 */
package com.dorvolin.template.channel;

/**
 * description : 渠道模板----支付 常量
 */
public class PayConstants {

    /**
     * The flags are strings rather than booleans, so compare them with equals, not ==.
     */
    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";

    public static final String GAME_ROLE_ID = "game_role_id";
    public static final String GAME_ROLE_NAME = "game_role_name";
    public static final String GAME_ROLE_LEVEL = "game_role_level";

    public static final String CP_TRADE_SN = "cp_trade_sn";
    public static final String ORDER_SN = "order_sn";
    public static final String MONEY = "money";
    public static final String EXTINFO = "extinfo";
    public static final String MONEY_TYPE = "money_type";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_NAME = "goods_name";
    public static final String GOODS_DESC = "goods_desc";
    public static final String SERVER = "server";
    public static final String H5_URL = "h5_url";


    public static final int ERROR_CODE_UNKNOWN = -1018;

    public static final int VALUE_ONE = 1;
}
