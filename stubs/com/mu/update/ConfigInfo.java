// Stand-in for the game engine's hot-update settings.
package com.mu.update;

public class ConfigInfo {
    public static String opName;
    public static String SDKGameID;
    public static String pId;
    public static boolean isDebugState;
}
