package com.xy.common.data;

import com.xy.fusion.game.BuildConfig;

/** Game ids and the key shared with the XY server for the login and report protocol. */
public class XYConfig {
    public static String verify_KEY = "YOUR_VERIFY_KEY";
    public static String gameId = BuildConfig.gameId;
    public static String appId = BuildConfig.game_pid;
}
