package com.xy.common.data;

import com.xy.fusion.game.BuildConfig;

/** The channel's settings, as the build gives them. */
public class ChannelConfig {
    public static boolean isXYPlat = BuildConfig.isXYPlat;
    public static String channelId = BuildConfig.channelId;
    public static int exchangeRate = BuildConfig.exchangeRate;
    public static String channelFlag = BuildConfig.channelFlag;
    public static String product_unit = BuildConfig.product_unit;
}
