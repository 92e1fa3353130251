package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Play time, prompt counts and asked permissions, kept per user in SharedPreferences (minutes). */
public class PlayTimeUtils {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("dorvolin_play_time", Context.MODE_PRIVATE);
    }

    public static int getTotalPlayTime(Context context, String userId) {
        return getPreferences(context).getInt("play_" + userId, 0);
    }

    public static int getTotalLimitTime(Context context, String userId) {
        return getPreferences(context).getInt("limit_" + userId, 90);
    }

    public static int getNotificationPromptCount(Context context) {
        return getPreferences(context).getInt("notification_prompt_count", 0);
    }

    public static void setNotificationPromptCount(Context context, int count) {
        getPreferences(context).edit().putInt("notification_prompt_count", count).apply();
    }

    public static boolean isNotificationGuideShown(Context context) {
        return getPreferences(context).getBoolean("notification_guide_shown", false);
    }

    public static void setNotificationGuideShown(Context context, boolean shown) {
        getPreferences(context).edit().putBoolean("notification_guide_shown", shown).apply();
    }

    public static Set<String> getRecordedPermissions(Context context) {
        return new HashSet<>(getPreferences(context).getStringSet("recorded_permissions", new HashSet<String>()));
    }

    public static void saveRecordedPermissions(Context context, Set<String> permissions) {
        getPreferences(context).edit().putStringSet("recorded_permissions", permissions).apply();
    }
}
