/*
 * String key names used by channel code for the channel user id, notified orders, a user entry and
 * MIN77-prefixed user id, token and sp entries.
 */
package com.dorvolin.template.channel;

/**
 * description : 渠道模板----常量
 */
public class ChannelKeys {

    public static final String CHANNEL_USER_ID = "channel_user_id";

    public static final String NOTIFY_ORDERS = "notify_orders";

    public static final String MIN77_USER_ID = "min77_user_id";
    public static final String MIN77_TOKEN = "min77_token";
    public static final String MIN77_SP = "min77_sp";

    public static final String USER_KEY = "user";

}
