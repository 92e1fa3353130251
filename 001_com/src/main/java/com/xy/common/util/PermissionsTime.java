package com.xy.common.util;

import android.content.Context;

/** When the launcher last asked for permissions; it asks again after an hour. */
public class PermissionsTime {
    private static final String PREFS = "xy_permissions";
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final PermissionsTime instance = new PermissionsTime();

    public static PermissionsTime getInstance() {
        return instance;
    }

    public boolean isMoreThanOneHour(Context context) {
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("time", 0);
        return System.currentTimeMillis() - last > ONE_HOUR;
    }

    public void setRequestTime(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("time", System.currentTimeMillis()).apply();
    }
}
